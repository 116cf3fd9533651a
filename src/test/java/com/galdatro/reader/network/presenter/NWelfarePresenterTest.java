/*
 * Tests the welfare presenter's daily check-in and gift-claim paths by recording the result code
 * of each answer in arrival order. Each presenter call is followed by a wait until one more answer
 * has arrived, so list position matches call order. The claim test uses the same API object to
 * place and record store purchases directly, then claims a task through the presenter between
 * those steps. Every test signs in with a fresh token built from System.nanoTime, so the account
 * has no earlier check-ins or claims.
 */
package com.galdatro.reader.network.presenter;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.DeerRequestAPI;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galdatro.reader.ui.activity.KBookDetailActivityTest.api;
import static com.galdatro.reader.ui.activity.KBookDetailActivityTest.call;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NWelfarePresenterTest {

    /** Keeps the codes of the check-in answers handed to onDailyCheckFinish. */
    static class CheckInView implements IWelfareContract$View {
        /**
         * Codes in the order their answers arrived. The check-in test compares this whole list at
         * the end.
         */
        final List<Integer> answers = new ArrayList<>();

        @Override public void onDailyCheckFinish(NResult<MDailyCheckBean> data) {
            answers.add(data.getCode());
        }
        @Override public void onResultFail(int code) {
            // Throwing here makes any failure answer in the check-in test fail that test.
            throw new AssertionError("check-in failed with code " + code);
        }
        @Override public void onResultSuccess() {}
        @Override public void onShowGiftCenterSuccess(NResult<MGiftsCenterBean> data) {}
        @Override public void onShowNewUserGiftSuccess(NResult<MNewUserGiftBean> data) {}
        @Override public void onGiftAddSuccess(NResult<MDailyCheckBean> data) {}
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void signInNeededAndAlreadyCheckedInReachTheCheckInBranches() {
        NWelfarePresenter presenter =
                new NWelfarePresenter(DeerApplication.getInstance().getAppComponent().getReaderApiService());
        CheckInView view = new CheckInView();
        presenter.attach(view);

        // Nobody is signed in yet, so this first answer is CODE_LOGIN.
        presenter.getDailyCheck();
        TestBookServer.awaitMain(() -> view.answers.size() == 1);
        // A fresh account has not checked in yet, so the next call succeeds and the one after gets
        // CODE_Checked.
        FirebaseAuth.getInstance().signInWithCustomToken("checkin-" + System.nanoTime());
        presenter.getDailyCheck();
        TestBookServer.awaitMain(() -> view.answers.size() == 2);
        presenter.getDailyCheck();
        TestBookServer.awaitMain(() -> view.answers.size() == 3);
        assertEquals(Arrays.asList(UserConstants.CODE_LOGIN, UserConstants.CODE_SUCC, UserConstants.CODE_Checked), view.answers);
    }

    /** Keeps the codes of the gift-claim answers (CODE_SUCC for a paid one) and the last paid one. */
    static class ClaimView extends CheckInView {
        /**
         * Set only when a claim is paid. It stays null after refused claims.
         */
        MDailyCheckBean paid;

        @Override public void onResultFail(int code) {
            // Unlike CheckInView, a refusal here is recorded as a code instead of failing the
            // test.
            answers.add(code);
        }
        @Override public void onGiftAddSuccess(NResult<MDailyCheckBean> data) {
            answers.add(data.getCode());
            paid = data.getData();
        }
    }

    @Test
    public void aTaskTheServerJudgesIsPaidOnlyOnceDoneAndOnlyOnce() {
        // The presenter and the direct purchase calls share this API object, so both act for the
        // same signed-in reader.
        DeerRequestAPI api = api();
        NWelfarePresenter presenter = new NWelfarePresenter(api);
        ClaimView view = new ClaimView();
        presenter.attach(view);
        FirebaseAuth.getInstance().signInWithCustomToken("gift-" + System.nanoTime());
        // Creates a store order. Its id goes into the purchase token and the getBuy call.
        long order = call(api.getCreate_order("coins_100")).getOrder_id();
        // The JSON is left unclosed so each getBuy below can close it with or without
        // purchaseState.
        String purchase = "{\"productId\":\"coins_100\",\"purchaseToken\":\"g" + order + "\"";

        // the first-purchase task: nothing bought, then a purchase not marked purchased
        presenter.giftsAdd(2002, 0);
        TestBookServer.awaitMain(() -> view.answers.size() == 1);
        // Records a purchase with no purchaseState field. The claim after it is still refused.
        call(api.getBuy("signature", purchase + "}", order));
        presenter.giftsAdd(2002, 0);
        TestBookServer.awaitMain(() -> view.answers.size() == 2);
        // bought: paid, with no bonus from the refused claims, then refused once claimed
        call(api.getBuy("signature", purchase + ",\"purchaseState\":0}", order));
        presenter.giftsAdd(2002, 0);
        TestBookServer.awaitMain(() -> view.answers.size() == 3);
        presenter.giftsAdd(2002, 0);
        TestBookServer.awaitMain(() -> view.answers.size() == 4);
        // Refused, refused, paid, then refused again, since the task has already been claimed.
        assertEquals(Arrays.asList(UserConstants.CODE_Checked, UserConstants.CODE_Checked, UserConstants.CODE_SUCC,
                UserConstants.CODE_Checked), view.answers);
        // The 100 coins come from the coins_100 purchase.
        assertEquals(100, view.paid.getBidBalance());
        assertEquals("the welcome gift and this one", 30 + 30, view.paid.getCouponBalance());
    }
}
