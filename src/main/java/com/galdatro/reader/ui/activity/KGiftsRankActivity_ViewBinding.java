package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import g2.ExtraKeys;

public class KGiftsRankActivity_ViewBinding implements Unbinder {
    private KGiftsRankActivity target;

    private View sendGiftView;

    @UiThread
    public KGiftsRankActivity_ViewBinding(KGiftsRankActivity target, View source) {
        this.target = target;

        target.vpFans = Utils.findRequiredViewAsType(source, 2131297606, ExtraKeys.decode("", ""), ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, 2131296347, ExtraKeys.decode("", ""), AppBarLayout.class);
        target.tvTabTop = Utils.findRequiredViewAsType(source, 2131297523, ExtraKeys.decode("", ""), TextView.class);
        target.tvTabNew = Utils.findRequiredViewAsType(source, 2131297522, ExtraKeys.decode("", ""), TextView.class);
        target.ivBookCover = Utils.findRequiredViewAsType(source, 2131296707, ExtraKeys.decode("", ""), ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, 2131297379, ExtraKeys.decode("", ""), TextView.class);
        target.tvGiftTotal = Utils.findRequiredViewAsType(source, 2131297438, ExtraKeys.decode("", ""), TextView.class);
        target.tvMeRank = Utils.findRequiredViewAsType(source, 2131297468, ExtraKeys.decode("", ""), TextView.class);
        target.tvMeName = Utils.findRequiredViewAsType(source, 2131297467, ExtraKeys.decode("", ""), TextView.class);
        target.ivMePic = Utils.findRequiredViewAsType(source, 2131296713, ExtraKeys.decode("", ""), ImageView.class);

        View view = Utils.findRequiredView(source, 2131297517, ExtraKeys.decode("", ""));
        sendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSendGiftDialog();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        KGiftsRankActivity target = this.target;
        if (target == null) throw new IllegalStateException(ExtraKeys.decode("", ""));
        this.target = null;

        target.vpFans = null;
        target.appBarLayout = null;
        target.tvTabTop = null;
        target.tvTabNew = null;
        target.ivBookCover = null;
        target.tvBookName = null;
        target.tvGiftTotal = null;
        target.tvMeRank = null;
        target.tvMeName = null;
        target.ivMePic = null;

        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
    }
}
