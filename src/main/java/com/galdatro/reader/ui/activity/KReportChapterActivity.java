/*
 * Lets the reader report a problem with one chapter or reload its text. startActivity passes the
 * book id, chapter id and title as extras, and OnModelData reads the ids and attaches the injected
 * presenter. OnCreateUIView then wires the send and update buttons, and both show a loading dialog
 * before calling the presenter. The presenter answers through the view callbacks: onResultSuccess
 * and onResultFail close the dialog, onFeedbackSuccess ends the screen, and
 * onShowChapterDetailSuccess stores the fetched text.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.network.contract.IReportErrorContract$View;
import com.galdatro.reader.network.presenter.NReportErrorPresenter;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import javax.inject.Inject;

/**
 * 章节报错: the reader reports what is wrong with a chapter (a kind and some words), or fetches
 * the chapter's text again into the cache.
 */
public class KReportChapterActivity extends SuperActivity implements IReportErrorContract$View {

    @Inject
    NReportErrorPresenter mPresenter;

    private RadioGroup mRgKind;
    private EditText mEtContent;
    private KLoadingDialog mLoadingDialog;
    private String bookId;
    private String chapterId;

    /**
     * chapter must not be null; only its string id and title travel in the intent.
     */
    public static void startActivity(Context context, String bookId, MChapterBean chapter) {
        context.startActivity(new Intent(context, KReportChapterActivity.class).putExtra("bookId", bookId)
                .putExtra("chapterId", chapter.getStringId()).putExtra("title", chapter.getTitle()));
    }

    @Override
    protected void OnSetupComponent(AppComponent component) {
        // Fills mPresenter through the network component; OnModelData relies on it being set.
        DaggerNetworkComponent.builder().appComponent(component).build().inject(this);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_report_chapter;
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getString(R.string.content_error_title));
    }

    @Override
    public void OnModelData() {
        bookId = getIntent().getStringExtra("bookId");
        chapterId = getIntent().getStringExtra("chapterId");
        mPresenter.attach(this);
    }

    @Override
    public void OnCreateUIView() {
        mLoadingDialog = new KLoadingDialog(this);
        mRgKind = findViewById(R.id.rg_report_kind);
        mEtContent = findViewById(R.id.et_feedback);
        ((TextView) findViewById(R.id.tv_report_chapter)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btn_report_send).setOnClickListener(v -> {
            String content = mEtContent.getText().toString().trim();
            // An empty or all-blank message is refused with a tip, and nothing is sent.
            if (content.isEmpty()) {
                ToastUtils.showToast(getString(R.string.content_tip_msg));
                return;
            }
            // The kind is the checked button's index among the group's children, so the second
            // child gives 1; with nothing checked, no view is found and the index is -1.
            int kind = mRgKind.indexOfChild(mRgKind.findViewById(mRgKind.getCheckedRadioButtonId()));
            mLoadingDialog.show();
            mPresenter.postFeedbackChapter(chapterId, kind, content);
        });
        findViewById(R.id.btn_report_update).setOnClickListener(v -> {
            mLoadingDialog.show();
            mPresenter.requestChapterDetail(chapterId);
        });
    }

    @Override
    public void onFeedbackSuccess() {
        ToastUtils.showToast(getString(R.string.feedback_succ));
        finish();
    }

    @Override
    public void onShowChapterDetailSuccess(NResult<MChapterDetail> result) {
        MChapterDetail detail = result.getData();
        // The text, built by KReadActivity.chapterText, goes into the chapter cache under this
        // book and the returned chapter's id.
        MRepositoryModel.getInstance().saveChapterDetail(bookId, detail.getStringId(), KReadActivity.chapterText(detail));
        ToastUtils.showToast(getString(R.string.content_suc_update));
    }

    @Override
    public void onResultFail(int code) {
        mLoadingDialog.dismiss();
        // The dialog closes first, so a failure never leaves it showing.
        handleDataFail(this, code);
    }

    @Override
    public void onResultSuccess() {
        mLoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null when injection never ran; otherwise this releases the presenter
        // attached in OnModelData.
        if (mPresenter != null) mPresenter.detach();
    }
}
