/*
 * ButterKnife binding for ChapterPayDialog. The constructor looks up each annotated view in the
 * source view and stores it in the dialog's matching field, and unbind sets all of them back to
 * null. ButterKnife.bind in the dialog's onCreate creates it, so the fields are filled before
 * initListener and updateView use them.
 */
package com.galdatro.reader.ui.reader;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class ChapterPayDialog_ViewBinding implements Unbinder {
    private ChapterPayDialog target;

    public ChapterPayDialog_ViewBinding(ChapterPayDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view has another type, so a
        // layout missing any of these views fails here rather than at first use; the quoted text
        // names the field in that error.
        target.mIv_batch_close = Utils.findRequiredViewAsType(source, R.id.iv_batch_close, "field 'mIv_batch_close'", ImageView.class);
        target.mTv_pay_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTv_pay_title'", TextView.class);
        target.mTv_pay_balance = Utils.findRequiredViewAsType(source, R.id.tv_pay_balance, "field 'mTv_pay_balance'", TextView.class);
        target.mTv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTv_pay_price'", TextView.class);

        target.tv_vip_open = Utils.findRequiredViewAsType(source, R.id.tv_vip_open, "field 'tv_vip_open'", TextView.class);

        target.tv_pay_org_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_org_price, "field 'tv_pay_org_price'", TextView.class);

        target.tv_vip_tip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tv_vip_tip'", TextView.class);

        target.mBtn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtn_pay'", Button.class);
        target.ll_batch_content = Utils.findRequiredViewAsType(source, R.id.ll_batch_content, "field 'll_batch_content'", LinearLayout.class);

        target.btn_vip_open = Utils.findRequiredViewAsType(source, R.id.btn_vip_open, "field 'btn_vip_open'", RelativeLayout.class);

        target.cb_auto = Utils.findRequiredViewAsType(source, R.id.cb_auto, "field 'cb_auto'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of clearing the fields again.
        ChapterPayDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these views are nulled, ChapterPayDialog.updateView returns early on its
        // mTv_pay_title check.
        target.mIv_batch_close = null;
        target.mTv_pay_title = null;
        target.mTv_pay_balance = null;
        target.mTv_pay_price = null;

        target.tv_vip_open = null;

        target.tv_pay_org_price = null;

        target.tv_vip_tip = null;

        target.mBtn_pay = null;
        target.ll_batch_content = null;

        target.btn_vip_open = null;
        target.cb_auto = null;
    }
}
