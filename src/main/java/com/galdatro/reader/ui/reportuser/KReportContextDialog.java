/*
 * Shows a centered report dialog where the user picks one of four reasons from a radio group and
 * submits it for a comment. setReportData stores the comment, report kind and listener. onCreate
 * inflates the layout, binds views through ButterKnife, sizes the window, clears a background and
 * wires the listeners. Checking a radio button records a reason number from 1 to 4. The submit
 * handler then passes that number, the kind and the comment to the listener before dismissing.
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
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.bookDetail.MComment;
import com.galdatro.reader.utils.ToastUtils;

import g2.ExtraKeys;

import listeners.ReportContextListener;

public class KReportContextDialog extends Dialog {

    @BindView(R.id.rl_report_item_cancel)
    RelativeLayout rl_report_item_cancel;
    @BindView(R.id.iv_report_close)
    ImageView iv_report_close;

    @BindView(R.id.feedback_option)
    RadioGroup feedback_option;

    /**
     * Handed unchanged to the listener at submit time; stays null if setReportData is never
     * called.
     */
    MComment comment = null;

    private ReportContextListener<MComment> listener = null;
    /**
     * Both stay -1 until set: reportKind by setReportData, selectedReason by the radio group.
     * submitReport treats a selectedReason of -1 as no choice made.
     */
    private int reportKind = -1;
    private int selectedReason = -1;

    public KReportContextDialog(@NonNull Activity context) {
        super(context, R.style.DialogCenter);
    }

    /**
     * Looks up a view through a resource identifier resolved at run time and sets its background
     * to fully transparent, with alpha 0.
     */
    public final static void clearViewBackground(Dialog dialog, int color) {
        int viewId = dialog.getContext().getResources().getIdentifier(ExtraKeys.decode("", ""), null, null);
        dialog.findViewById(viewId).setBackgroundColor(Color.argb(0, 0, 0, 0));

    }

    private void bindListeners() {
        feedback_option.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button id to its reason number. Any other id, such as -1 when
                // the check is cleared, leaves the last recorded reason in place.
                switch (checkedId) {
                    case R.id.rb_feedback_option1:
                        selectedReason = 1;
                        break;
                    case R.id.rb_feedback_option2:
                        selectedReason = 2;
                        break;
                    case R.id.rb_feedback_option3:
                        selectedReason = 3;
                        break;
                    case R.id.rb_feedback_option4:
                        selectedReason = 4;
                        break;
                }
            }
        });

        iv_report_close.setOnClickListener(this::onCloseClick);
        // The view bound as rl_report_item_cancel submits the report; closing without reporting
        // goes through iv_report_close.
        rl_report_item_cancel.setOnClickListener(this::submitReport);
    }

    /**
     * Shows a toast and keeps the dialog open until a reason is picked. After that it notifies the
     * listener, if any, with null as the first argument, and dismisses whether or not a listener
     * is set.
     */
    private void submitReport(View v) {
        if (selectedReason == -1) {
            ToastUtils.showToast(getContext().getResources().getString(R.string.select_a_reason));
            return;
        }
        if (listener != null) {
            listener.onReport(null, selectedReason, reportKind, comment);
        }
        dismiss();
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * The fields are read only when submit is tapped, so this may be called before or after show,
     * as long as it precedes the user's tap.
     */
    public void setReportData(MComment comment, int reportKind, ReportContextListener<MComment> listener) {
        this.comment = comment;
        this.reportKind = reportKind;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which finds the annotated views in it,
        // and bindListeners must follow bind because the view fields are null until then.
        setContentView(R.layout.dialog_ksz_report_context);
        ButterKnife.bind(this);
        configureWindow();
        clearViewBackground(this, getContext().getResources().getColor(com.just.agentweb.R.color.white));
        bindListeners();
    }

    @Override
    public void show() {
        // onDialogShown runs after super.show() returns; here it does nothing and exists for
        // overriding.
        super.show();
        onDialogShown();

    }

    public void onDialogShown() {

    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
