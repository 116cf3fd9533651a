/*
 * Looks up the six views a KUserDetailActivity uses and writes them into its fields: the id, name
 * and email texts, the photo, the account row and the logout button. unbind sets each field back
 * to null.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdatro.reader.R;

public class KUserDetailActivity_ViewBinding implements Unbinder {
    private KUserDetailActivity target;

    public KUserDetailActivity_ViewBinding(KUserDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent from source or its view
        // is of another class, so the layout must provide all six views before the activity runs.
        target.tv_heande_id_value = Utils.findRequiredViewAsType(source, R.id.tv_heande_id_value, "field 'tv_heande_id_value'", TextView.class);
        target.tv_heander_name_value = Utils.findRequiredViewAsType(source, R.id.tv_heander_name_value, "field 'tv_heander_name_value'", TextView.class);
        target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
        target.tv_heander_name_mail_value = Utils.findRequiredViewAsType(source, R.id.tv_heander_name_mail_value, "field 'tv_heander_name_mail_value'", TextView.class);
        target.rl_account_id = Utils.findRequiredViewAsType(source, R.id.rl_account_id, "field 'rl_account_id'", RelativeLayout.class);
        target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
    }

    @Override
    public void unbind() {
        KUserDetailActivity target = this.target;
        // Because target is nulled first, a second call to unbind fails here rather than touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_heande_id_value = null;
        target.tv_heander_name_value = null;
        target.iv_profile = null;
        target.tv_heander_name_mail_value = null;
        target.rl_account_id = null;
        target.btn_logout = null;
    }
}
