/*
 * Screen where the user types feedback text and submits it through an injected presenter. The
 * button and the keyboard's send action both go through sendContent. That method rejects blank
 * text and shows a loading dialog while the presenter sends it. The presenter reports back through
 * the view callbacks: a failure hides the dialog and hands the error code to the base class, and a
 * success logs an event and closes the screen.
 */
package com.galdatro.reader.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.IFeedbackContract$View;
import com.galdatro.reader.network.presenter.NFeedbackPresenter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import javax.inject.Inject;

public class KFeedBackActivity extends SuperActivity implements IFeedbackContract$View, TextView.OnEditorActionListener{

    @BindView(R.id.btnRead)
    Button btnRead;

    @BindView(R.id.et_feedback)
    EditText et_feedback;

    @Inject
    NFeedbackPresenter mPresenter;

    private KLoadingDialog mLoadingDialog;

    @Override
    public int OnGetLayoutId() {
        return R.layout.k_activity_feed_back;
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getResources().getString(R.string.nb_mine_setting_help));
    }

    @Override
    public void OnModelData() {
        // The presenter is given this activity as its view, so its result callbacks land in the
        // methods below until onDestroy detaches it.
        mPresenter.attach(this);
    }

    @Override
    protected void OnSetupComponent(AppComponent mAppComponent) {
            DaggerNetworkComponent.builder().appComponent(mAppComponent)
                .build().inject(this);


    }

    @Override
    public void OnCreateUIView() {
        // The dialog is created here because sendContent and both result callbacks use it, and
        // they can only run after the view is set up.
        mLoadingDialog = new KLoadingDialog(this);
        et_feedback.setOnEditorActionListener(this);
        btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContent();
            }
        });

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendContent();
        }
        // Returning true consumes every editor action, not only IME_ACTION_SEND, so other actions
        // get no default handling.
        return true;
    }
    private void sendContent(){
        // Whitespace-only input counts as empty after trim, so "   " shows the empty-feedback
        // toast. Non-blank text is sent as typed, with its surrounding spaces.
        if(et_feedback.getText().toString().trim().length() > 0){
            mLoadingDialog.show();
            mPresenter.feedback(et_feedback.getText().toString());
        }else{
            ToastUtils.showToast(getString(R.string.nb_feedback_empty));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is destroyed before injection ever set the
        // presenter.
        if(mPresenter!=null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onResultFail(int err) {
        mLoadingDialog.dismiss();
        // The dialog is dismissed first so it does not stay up while the base class handles the
        // error code.
        handleDataFail(mContext,err);
    }

    @Override
    public void onResultSuccess() {
        mLoadingDialog.dismiss();
        KEventUtils.logEvent(KEventEnums.Feedback);
        finish();
    }

    /**
     * This only shows a toast; it neither dismisses the dialog nor finishes the screen.
     */
    @Override
    public void onFeedbackSuccess() {
        Toast.makeText(this, getResources().getString(R.string.feedback_result),
                    Toast.LENGTH_SHORT).show();
    }
}
