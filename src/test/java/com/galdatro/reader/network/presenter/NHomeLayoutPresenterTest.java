package com.galdatro.reader.network.presenter;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeTabItem;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.network.contract.HomeContract$View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NHomeLayoutPresenterTest {

    /**
     * Runs before any test builds the API client, because the client keeps the first base URL it
     * sees.
     */
    @BeforeClass
    public static void startBookServer() {
        TestBookServer.start();
    }

    /** The home tab's side of the contract, keeping what the presenter hands it. */
    static class HomeView implements HomeContract$View {
        NResult<MHomeHeaderLayout> header;
        /**
         * -1 marks that no header has arrived yet, and a successful callback overwrites it with
         * the type passed back.
         */
        int gender = -1;

        @Override public void syncHomeSuccess(NResult<MHomeHeaderLayout> data, int type) {
            header = data;
            gender = type;
        }
        @Override public void onResultFail(int code) {
            // The throw happens while awaitMain idles the main looper, so a failed request shows
            // up as a test error rather than a ten-second timeout.
            throw new AssertionError("home header failed with code " + code);
        }
        @Override public void onResultSuccess() {}
        @Override public void unregister_device_token_Success() {}
        @Override public void unregister_device_token_failure() {}
        @Override public void onHomeTabSuccess(NResult<MHomeTabLayout> data) {}
        @Override public void onShowBookSuccess(NResult<DPBookData> data) {}
        @Override public void onInstallBookSuccess(NResult<List<MBookShelf>> data) {}
    }

    @Test
    public void homeHeaderFromTheServerSelectsTheReadersTab() {
        NHomeLayoutPresenter presenter =
                new NHomeLayoutPresenter(DeerApplication.getInstance().getAppComponent().getReaderApiService());
        HomeView view = new HomeView();
        presenter.attach(view);

        presenter.syncHomeLayout(2);
        // The answer is delivered on the main looper, so awaitMain idles that looper until header
        // is set and fails after ten seconds.
        TestBookServer.awaitMain(() -> view.header != null);

        List<MHomeTabItem> tabs = view.header.getData().getTabs();
        assertEquals(2, tabs.size());
        assertEquals("Featured", tabs.get(0).getTitle());
        assertFalse(tabs.get(0).getSelect());
        // the data file makes the second tab for gender 2
        assertEquals("mystery", tabs.get(1).getCode());
        assertTrue(tabs.get(1).getSelect());
        assertEquals(2, view.gender);
    }
}
