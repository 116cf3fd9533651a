/*
 * Butter Knife binder for LoginActivity: it stores the RelativeLayout with id rl_login in
 * rlProgressbar and nulls it on unbind. A missing view or a wrong type fails with the decoded
 * description.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import g2.ExtraKeys;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.rlProgressbar =
                Utils.findRequiredViewAsType(source, R.id.rl_login, ExtraKeys.decode("", ""), RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.rlProgressbar = null;
    }
}
