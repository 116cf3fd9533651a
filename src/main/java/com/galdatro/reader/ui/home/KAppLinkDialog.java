/*
 * Shows a recommended book passed under the "applinkBook" argument, with its cover, title,
 * scrollable description, a completion badge and a button that opens the reader and closes the
 * dialog. OnInitData fills the views from that argument and logs a show event; the close and read
 * buttons log their own events before dismissing. onStart sizes the window to the screen width
 * less 42dp on a transparent background, and attachView wires the close button and the
 * description's touch handling.
 */
package com.galdatro.reader.ui.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.ParentFragmentDialog;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ScreenUtils;

public class KAppLinkDialog extends ParentFragmentDialog {
    @BindView(R.id.iv_sub_cate_cover)
    ImageView ivSubCateCover;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.iv_close_dialog)
    ImageView iv_close_dialog;
    @BindView(R.id.iv_end_state)
    ImageView iv_end_state;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_go_read)
    TextView tv_go_read;

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        // Touches outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Example: on a 1080px-wide screen at density 3, 42dp is 126px, giving a 954px-wide
        // dialog.
        wlp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(42);
        window.setAttributes(wlp);
        // Returning false leaves every key event, back included, to the dialog's default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    public void attachView() {
        setCancelable(false);
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KEventUtils.logEvent(KEventEnums.AppLinkDialogClose);
                dismiss();
            }
        });
        // The scrolling movement method lets a long description scroll inside the TextView's own
        // bounds.
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 简介滚动时不让父布局拦截触摸事件
        tv_des.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press and drag the parent is told not to intercept, so the description keeps
                // the scroll; on release the parent may intercept again. Returning false lets the
                // TextView still process each event itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnInitData() {
        Bundle data = getArguments();
        // Without arguments nothing is filled in and no show event is logged; with arguments but
        // no book, the show event is still logged and the views keep their layout defaults.
        if (data != null) {
            MRecBean$RecommendBooks book = (MRecBean$RecommendBooks) data.getSerializable("applinkBook");
            if (book != null) {
                CoverHandle.display(mContext, book.cover, R.drawable.loading_default_cover, ivSubCateCover);
                tv_book_name.setText(book.title);
                tv_des.setText(book.shortIntro);
                tv_go_read.setOnClickListener(v -> {
                    KEventUtils.logEvent(KEventEnums.AppLinkDialogOpenBook);
                    // Opens the reader through the base class's activity field, then closes the
                    // dialog.
                    KReadActivity.startActivity(activity, book);
                    dismiss();
                });
                // A state of 1 shows the completion badge; any other value hides it.
                if (book.bookCompleteState == 1) {
                    iv_end_state.setVisibility(View.VISIBLE);
                } else {
                    iv_end_state.setVisibility(View.GONE);
                }
            }
            KEventUtils.logEvent(KEventEnums.AppLinkDialogShow);
        }
    }

    @Override
    public void OnInitView() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_applink;
    }

}
