/*
 * Tests the reader presenter against the test book server by spending part of a new reader's
 * welcome bonus on one chapter, opening that chapter, and then failing to buy a second chapter
 * with what is left. ReadView records each callback in its own list. After each presenter call the
 * test waits until the matching list grows, then asserts on the newest entry. The steps depend on
 * their order: the second order is refused only because the first one left 5 coins. Signing out
 * after each test keeps the shared FirebaseAuth instance from carrying this reader into other
 * tests.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookOrder.MChapterOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterConfig;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.contract.IReadViewContract$View;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NReaderViewPresenterTest {

    @BeforeClass
    public static void startBookServer() {
        // Runs once per class, before any presenter request reaches the server.
        TestBookServer.start();
    }

    /** The reader's side of the contract, keeping the orders, chapters and failures it is handed. */
    static class ReadView implements IReadViewContract$View {
        /**
         * orders and positions are filled together, so entry i of each comes from the same
         * onShowChapterOrderSuccess call.
         */
        final List<NResult<MChapterOrderBean>> orders = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        final List<MChapterDetail> chapters = new ArrayList<>();
        final List<Integer> failures = new ArrayList<>();

        @Override public void onShowChapterOrderSuccess(NResult<MChapterOrderBean> data, int chapterIndex) {
            orders.add(data);
            positions.add(chapterIndex);
        }
        @Override public void onShowChapterDetailSuccess(NResult<MChapterDetail> data) {
            // Only the payload is kept, not the result code. Refusals are checked through failures
            // instead.
            chapters.add(data.getData());
        }
        @Override public void onResultFail(int code) {
            failures.add(code);
        }
        /**
         * Callbacks these tests never reach are left empty.
         */
        @Override public void onResultSuccess() {}
        @Override public void onShowChapterConfigSuccess(NResult<MChapterConfig> data, int chapterIndex) {}
        @Override public void onShowBookTableSuccess(NResult<CatalogBean> data) {}
        @Override public void onDownloadChapterDataSuccess(NResult<MChapterDetail> data) {}
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void chapterOrderSpendsTheBalanceUnlocksAndIsRefusedWhenShort() {
        // a reader new to the server holds the data file's welcome bonus of 30
        FirebaseAuth.getInstance().signInWithCustomToken("test:chapter-order-reader");
        NReaderViewPresenter presenter =
                new NReaderViewPresenter(DeerApplication.getInstance().getAppComponent().getReaderApiService());
        ReadView view = new ReadView();
        presenter.attach(view);

        // chapter 2 of the encrypted book costs 25
        presenter.postChapterOrder("10302", 1);
        // The presenter answers asynchronously, so the test waits until the first order has
        // arrived on the main thread before reading it.
        TestBookServer.awaitMain(() -> view.orders.size() == 1);
        MChapterOrderBean order = view.orders.get(0).getData();
        assertEquals(UserConstants.CODE_SUCC, view.orders.get(0).getCode());
        // The chapterIndex passed to postChapterOrder comes back unchanged with the answer.
        assertEquals(1, (int) view.positions.get(0));
        // Only the sum is checked, so it doesn't matter which balance pays: 30 - 25 = 5.
        assertEquals(5, order.getBidBalance() + order.getCouponBalance());

        // Called with the chapter id just bought. The result comes back through
        // onShowChapterDetailSuccess.
        presenter.requestBookDetail("10302");
        TestBookServer.awaitMain(() -> view.chapters.size() == 1);
        assertEquals("10302", view.chapters.get(0).getStringId());
        // The bought chapter still arrives with its encrypted flag set.
        assertTrue(view.chapters.get(0).isEncrypted());

        // chapter 3 costs 25 too: 5 is short, and the chapter stays locked
        presenter.postChapterOrder("10303", 2);
        TestBookServer.awaitMain(() -> view.orders.size() == 2);
        // The short order still arrives as an order answer, carrying CODE_UNPAY instead of
        // CODE_SUCC.
        assertEquals(UserConstants.CODE_UNPAY, view.orders.get(1).getCode());
        presenter.requestBookDetail("10303");
        // Fetching the unpaid chapter goes to onResultFail instead. The wait ends once that code
        // has been recorded.
        TestBookServer.awaitMain(() -> view.failures.contains(UserConstants.CODE_UNPAY));
    }
}
