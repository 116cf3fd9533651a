package com.galdatro.reader.network.presenter;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.network.contract.IWelfareContract$View;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NWelfarePresenterTest {

    /** Keeps the codes of the check-in answers handed to onDailyCheckFinish. */
    static class CheckInView implements IWelfareContract$View {
        final List<Integer> answers = new ArrayList<>();

        @Override public void onDailyCheckFinish(NResult<MDailyCheckBean> data) {
            answers.add(data.getCode());
        }
        @Override public void onResultFail(int code) {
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

        presenter.getDailyCheck();
        TestBookServer.awaitMain(() -> view.answers.size() == 1);
        FirebaseAuth.getInstance().signInWithCustomToken("checkin-" + System.nanoTime());
        presenter.getDailyCheck();
        TestBookServer.awaitMain(() -> view.answers.size() == 2);
        presenter.getDailyCheck();
        TestBookServer.awaitMain(() -> view.answers.size() == 3);
        assertEquals(Arrays.asList(UserConstants.CODE_LOGIN, UserConstants.CODE_SUCC, UserConstants.CODE_Checked), view.answers);
    }
}
