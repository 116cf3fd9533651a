/*
 * Screen for writing a rated comment on a book. OnModelData reads bookId from the Intent.
 * OnCreateUIView attaches the presenter, shows the stored login photo and name, keeps a character
 * counter, and wires the post button, the keyboard send action and back. sendContent checks the
 * rating and text, shows the loading dialog and hands the comment to the presenter. The success
 * and failure callbacks close the dialog; success also broadcasts an update event and finishes the
 * screen.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.IPostCommentContract$View;
import com.galdatro.reader.network.presenter.NCommentPresenter;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;
import com.galdatro.reader.view.easyadapter.glide.GlideCircleTransform;

import javax.inject.Inject;

public class KPostCommentActivity extends SuperActivity implements IPostCommentContract$View, TextView.OnEditorActionListener {

    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_post_btn)
    TextView tv_post_btn;
    @BindView(R.id.tv_post_count)
    TextView tv_post_count;
    @BindView(R.id.tv_user_name)
    TextView iv_user_name;
    @BindView(R.id.iv_post_back)
    ImageView iv_post_back;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.rb_header_score)
    RatingBar ratingBar;

    public String bookId;

    /**
     * Extra key shared by startActivity and OnModelData.
     */
    public static String INTENT_BOOK_ID = "bookId";
    private KLoadingDialog mLoadingDialog;
    @Inject
    NCommentPresenter mPresenter;


    /**
     * Nothing is opened when pBookId is empty.
     */
    public static void startActivity(Context context, String pBookId) {
        if(!pBookId.isEmpty()) {
            context.startActivity(new Intent(context, KPostCommentActivity.class)
                    .putExtra(INTENT_BOOK_ID, pBookId));
        }
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void OnModelData() {
        bookId = getIntent().getStringExtra(INTENT_BOOK_ID);
    }

    @Override
    public void OnInitToolBar() {

    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        // Created here so sendContent and the presenter callbacks can show and dismiss it.
        mLoadingDialog = new KLoadingDialog(this);
        String photoUrl = SharedUtil.getInstance().getString("LoginPhotoUrl");
        String displayName = SharedUtil.getInstance().getString("LoginDisplayName");
        // The profile photo is cropped to a circle, with the default profile drawable shown while
        // it loads.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideCircleTransform());
        Glide.with(mContext)
                .load(photoUrl)
                .placeholder(mContext.getResources().getDrawable(R.drawable.profile_photo))
                .apply(requestOptions)
                .into(iv_profile);
        iv_user_name.setText(displayName);
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. "37/200"; this only displays the count
                // and does not limit input.
                tv_post_count.setText(et_feedback.getText().length() + "/200");
            }
        });
        et_feedback.setOnEditorActionListener(this);
        tv_post_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendContent();
            }
        });
        iv_post_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendContent();
        }
        // Returns true for every action, so each editor action counts as handled, not only send.
        return true;
    }

    private void sendContent() {
        // A rating above zero is required before the text is even checked.
        if(ratingBar.getRating() <= 0){
            ToastUtils.showToast(getString(R.string.nav_score_choice_prompt));
            return;
        }
        // Whitespace-only text is rejected, but the untrimmed text is what gets sent.
        if (et_feedback.getText().toString().trim().length() > 0) {
            mLoadingDialog.show();
            // The star rating is doubled and truncated, e.g. 3.5 stars gives 7 and 4.0 gives 8.
            int score = (int) (ratingBar.getRating() * 2);
            mPresenter.postBookComment(bookId, score,et_feedback.getText().toString());
        } else {
            ToastUtils.showToast(getString(R.string.nav_comment_warning));
        }
    }

    @Override
    public void onPostCommentSuccess() {
        mLoadingDialog.dismiss();
        // Posts an empty payload on "EVENT_UPDATE_COMMENT" so observers can reload comments.
        LiveEventBus.get("EVENT_UPDATE_COMMENT").post("");
        Toast.makeText(this,getResources().getString(R.string.nav_comment_success),Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResultSuccess() {

    }

    @Override
    public void onResultFail(int code) {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getResources().getString(R.string.ERROR_UNKNOWN));
    }

    /**
     * Shows the error text passed by the presenter instead of the generic message.
     */
    @Override
    public void onPostError(int code, String error) {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(error);
    }


    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and dismisses the dialog before the activity is destroyed, so no
        // callback or dialog outlives it.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

}
