/*
 * Bottom-anchored dialog with a title, a message and one button, telling the reader either that
 * the book is finished or to keep reading. Callers pass the chapter and the finished flag to
 * setCurrentChapter, then call show. On first use, super.show runs onCreate, which binds the
 * views; updateView then fills the text. A call to updateView before the first show does nothing,
 * because tv_last_title is still null.
 */
package com.galdatro.reader.ui.reader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MChapterBean;

public class KEndChapterDialog extends Dialog {
    @BindView(R.id.tv_last_title)
     TextView tv_last_title;
    @BindView(R.id.tv_last_content)
     TextView tv_last_content;
    @BindView(R.id.btn_pay)
    Button mBtn_pay;

    private MChapterBean mCurChapter = null;
    private boolean isBookFinish = false;

    public KEndChapterDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_dialog_end_chapter);
        ButterKnife.bind(this);
        // Makes the window full width and only as tall as its content, and pins it to the bottom
        // of the screen.
        setUpWindow();
        // Recolors the platform title divider white, if the theme has one.
        dialogTitleLineColor(this, getContext().getResources().getColor(com.just.agentweb.R.color.white));
        initListener();
    }

    private void setUpWindow(){
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Looks up the platform divider id by its resource name. When the id or view is absent,
     * findViewById yields null and the color is left alone, so the call is harmless on themes
     * without a title bar.
     */
    public static final void dialogTitleLineColor(Dialog dialog, int color)
    {
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) divider.setBackgroundColor(color);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the views bound in onCreate exist and the latest chapter and
        // finished flag set by setCurrentChapter are shown.
        updateView();
    }

    public void setCurrentChapter(MChapterBean chapter , boolean isBookFinish){
        this.mCurChapter = chapter;
        this.isBookFinish = isBookFinish;
    }

    public void updateView(){
        // Skips the update until both the views are bound and a chapter has been set.
        if (tv_last_title != null && mCurChapter != null){
            // Both branches below replace this title with a hint string, so the row ends up
            // showing the hint and not the chapter title.
            tv_last_title.setText(mCurChapter.getTitle());
            if (isBookFinish){
                tv_last_title.setText(getContext().getResources().getString(R.string.reader_page_hint_end));
                tv_last_content.setText(getContext().getResources().getString(R.string.reader_page_hint_finish));
            }else {
                tv_last_title.setText(getContext().getResources().getString(R.string.reader_page_hint_continue));
                tv_last_content.setText(getContext().getResources().getString(R.string.reader_page_hint_look));
            }
        }
    }

    private void initListener(){
        // The button only closes the dialog.
        mBtn_pay.setOnClickListener(view -> {
           dismiss();
       });
    }
}
