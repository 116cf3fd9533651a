/*
 * Shows a bottom-anchored report dialog with three report options and a cancel row for a comment.
 * setData stores the comment and listener. onCreate inflates the layout, binds the four rows
 * through ButterKnife, pins the full-width window to the bottom edge, clears a background and
 * attaches click handlers. Tapping option one, two or three reports that number with the comment
 * to the listener and closes the dialog.
 */
package com.galdatro.reader.ui.reportuser;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MComment;

import g2.ExtraKeys;

import listeners.ReportUserListener;

public class KReportUserDialog extends Dialog {


    @BindView(R.id.rl_report_item_cancel)
    RelativeLayout rl_report_item_cancel;
    @BindView(R.id.rl_report_item1)
    RelativeLayout rl_report_item1;
    @BindView(R.id.rl_report_item2)
    RelativeLayout rl_report_item2;
    @BindView(R.id.rl_report_item3)
    RelativeLayout rl_report_item3;

    /**
     * Passed to the listener with each report; null unless setData has been called.
     */
    MComment comment = null;

    private ReportUserListener<MComment> listener = null;

    public KReportUserDialog(@NonNull Activity context) {
        super(context, R.style.DialogCenter);
    }

    /**
     * Sets the background of a view, found through a run-time resource identifier, to fully
     * transparent with alpha 0.
     */
    public final static void clearViewBackground(Dialog dialog, int color) {
        int viewId = dialog.getContext().getResources().getIdentifier(ExtraKeys.decode("", ""), null, null);
        dialog.findViewById(viewId).setBackgroundColor(Color.argb(0, 0, 0, 0));

    }

    private void bindListeners() {
        rl_report_item_cancel.setOnClickListener(this::onCancelClick);
        rl_report_item1.setOnClickListener(this::onReportItem1Click);
        rl_report_item2.setOnClickListener(this::onReportItem2Click);
        rl_report_item3.setOnClickListener(this::onReportItem3Click);
    }


    /**
     * Reports option 1. The callback and the dismissal both happen only when a listener is set, so
     * without setData the tap leaves the dialog open; options 2 and 3 behave the same way.
     */
    private void onReportItem1Click(View view) {
        if (listener != null) {
            listener.onReport(null, 1, comment);
            dismiss();
        }
    }

    private void onReportItem2Click(View view) {
        if (listener != null) {
            listener.onReport(null, 2, comment);
            dismiss();
        }
    }

    private void onReportItem3Click(View view) {
        if (listener != null) {
            listener.onReport(null, 3, comment);
            dismiss();
        }
    }

    /**
     * Full width with content height, anchored to the bottom of the screen.
     */
    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Read at tap time, so it may be called before or after show.
     */
    public void setData(MComment comment, ReportUserListener<MComment> listener) {
        this.comment = comment;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind finds the rows in it, and click handlers
        // can only be attached after bind has filled the fields.
        setContentView(R.layout.dialog_report);
        ButterKnife.bind(this);
        configureWindow();
        clearViewBackground(this, getContext().getResources().getColor(com.just.agentweb.R.color.white));
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        onDialogShown();

    }

    /**
     * Empty hook called right after show; subclasses may override it.
     */
    public void onDialogShown() {

    }

    private void onCancelClick(View v) {
        dismiss();
    }

}
