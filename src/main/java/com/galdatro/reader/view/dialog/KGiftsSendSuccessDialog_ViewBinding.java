/*
 * Wires the success dialog's views for ButterKnife. The constructor looks up the required icon
 * view and the thank-you view, and sends debounced clicks on the thank-you view to closeDialog.
 * unbind clears those references and the listener.
 */
package com.galdatro.reader.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

import g2.ExtraKeys;

public class KGiftsSendSuccessDialog_ViewBinding implements Unbinder {
    private KGiftsSendSuccessDialog target;

    private View closeView;

    @UiThread
    public KGiftsSendSuccessDialog_ViewBinding(final KGiftsSendSuccessDialog target, View source) {
        this.target = target;

        View view;
        // Throws when the view is absent or has another type, so a layout change shows up at bind
        // time rather than as a null field.
        target.ivGifts = Utils.findRequiredViewAsType(source, R.id.iv_gifts, ExtraKeys.decode("", ""), ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_i_say_thank_u, ExtraKeys.decode("", ""));
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KGiftsSendSuccessDialog target = this.target;
        // Nulling target right after this check makes a second unbind call throw instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.ivGifts = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
