/*
 * Shows a consent dialog whose text holds one tappable link and whose two buttons each record a
 * flag, close the dialog and report the choice to the caller through AgreeListener. onCreate
 * inflates the layout, binds the views with ButterKnife, sizes the window and then calls
 * setupViews, which wires the buttons and builds the linked text. Back presses and outside taps
 * are both disabled, so within this class the dialog closes only from the two button handlers.
 */
package com.galdatro.reader.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.ui.activity.KWebViewActivity;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.KUserClickSpan;

import g2.StringDecoder;

public class KAgreeDialog extends AlertDialog {
    @BindView(R.id.btnAgree_cancel)
    TextView btnAgree_cancel;
    @BindView(R.id.btnAgree)
    TextView btnAgree;
    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * Receives the user's choice; each button handler calls it after dismiss, so the callback runs
     * while the dialog is already closing.
     */
    private AgreeListener listener;

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog, even though
     * setCancelable(true) is set in onCreate.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agree);
        ButterKnife.bind(this);
        initWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    public KAgreeDialog(@NonNull Activity context, AgreeListener listener) {
        super(context, R.style.dialog_theme);
        this.listener = listener;
    }

    /**
     * Depends on the fields bound in onCreate; calling it before onCreate would find the buttons
     * and text view still null.
     */
    public void setupViews() {
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before dismiss and before the listener runs, so a listener
                // that reads it already sees true.
                SharedUtil.getInstance().putBoolean(StringDecoder.decode("", ""), true);
                dismiss();
                listener.onAgree();
            }
        });
        btnAgree_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedUtil.getInstance().putBoolean(StringDecoder.decode("", ""), false);
                dismiss();
                listener.onDisagree();
            }
        });

        String title1Str = this.getContext().getResources().getString(R.string.agree_title_1);
        String title2Str = this.getContext().getResources().getString(R.string.agree_title_2);
        String title3Str = this.getContext().getResources().getString(R.string.agree_title_3);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(title1Str);
        builder.append(title2Str);
        builder.append(title3Str);
        tv_des.setText(builder);

        // The link covers only the middle resource string: with a first string of 10 chars and a
        // second of 6, the span runs from 10 to 16, and INCLUSIVE_EXCLUSIVE stretches it over text
        // inserted at its start but not at its end.
        int spanStart = title1Str.length();
        int spanEnd = spanStart + title2Str.length();

        tv_des.scrollTo(0, 0);
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());

        builder.setSpan(new KUserClickSpan(this.getContext(), this.getContext().getResources().getColor(R.color.def_color_blue), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // 打开网页
                Intent intent = new Intent(getContext(), KWebViewActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), getContext().getResources().getString(R.string.agree_privacy_title));
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                getContext().startActivity(intent);
            }
        }, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod replaces the scrolling one set above; it still scrolls the text and
        // also routes taps to the clickable span.
        tv_des.setMovementMethod(LinkMovementMethod.getInstance());
        tv_des.setHintTextColor(Color.TRANSPARENT);

        // The text is set again after the span is attached so the view shows the builder with its
        // link.
        tv_des.setText(builder);

        // Runs on every setup, writing false to a stored flag each time the dialog is created,
        // before any button is pressed.
        SharedUtil.getInstance().putBoolean(StringDecoder.decode("", ""), false);
    }

    public interface AgreeListener {
        void onAgree();

        void onDisagree();
    }
}
