/*
 * Binds KSendGiftsDialog's seven annotated fields to their views and sends debounced clicks on the
 * close view to closeDialog. ButterKnife.bind in the dialog's onViewCreated constructs this class
 * by its name, so the fields are set from that point on. unbind nulls every field and the close
 * listener; a second call throws IllegalStateException because target is already null.
 */
package com.galdatro.reader.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdatro.reader.R;
import com.galdatro.reader.view.recyclerview.EasyRecyclerView;

import g2.ExtraKeys;

public class KSendGiftsDialog_ViewBinding implements Unbinder {
    private KSendGiftsDialog target;

    private View closeView;

    @UiThread
    public KSendGiftsDialog_ViewBinding(final KSendGiftsDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the inflated layout or the view has a
        // different type, so renaming a layout id breaks binding at once instead of leaving a null
        // field.
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, ExtraKeys.decode("", ""), EasyRecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, ExtraKeys.decode("", ""), TextView.class);
        target.tvTopUp = Utils.findRequiredViewAsType(source, R.id.tv_topUp, ExtraKeys.decode("", ""), TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, ExtraKeys.decode("", ""), TextView.class);
        target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, ExtraKeys.decode("", ""), TextView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, ExtraKeys.decode("", ""), Button.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, ExtraKeys.decode("", ""), Button.class);
        view = Utils.findRequiredView(source, R.id.iv_close, ExtraKeys.decode("", ""));
        // Kept only so unbind can remove the click listener; the dialog has no field for the close
        // view.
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
        KSendGiftsDialog target = this.target;
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.rvAmount = null;
        target.tvTotal = null;
        target.tvTopUp = null;
        target.tvBalance = null;
        target.tvBalanceValue = null;
        target.btnSend = null;
        target.btnRetry = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
