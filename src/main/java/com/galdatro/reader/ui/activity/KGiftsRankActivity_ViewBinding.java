/*
 * Connects a KGiftsRankActivity to its inflated layout. The constructor looks up ten views by id,
 * stores each in a field of the activity, and wires the send-gifts view to open the gift dialog.
 * unbind() undoes this by clearing those fields and the click listener, and it may run only once
 * per binding.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.galdatro.reader.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import g2.ExtraKeys;

public class KGiftsRankActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind() and null afterwards, which is how a second unbind() is detected.
     */
    private KGiftsRankActivity target;

    /**
     * Kept here because the activity gets no field for this view, yet unbind() must still remove
     * its listener.
     */
    private View sendGiftView;

    @UiThread
    public KGiftsRankActivity_ViewBinding(KGiftsRankActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is absent from source or the view
        // is not of the given class. A layout change that drops or retypes one of these views
        // therefore fails here, at bind time.
        target.vpFans = Utils.findRequiredViewAsType(source, R.id.vp_fans, ExtraKeys.decode("", ""), ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, ExtraKeys.decode("", ""), AppBarLayout.class);
        target.tvTabTop = Utils.findRequiredViewAsType(source, R.id.tv_tab_top, ExtraKeys.decode("", ""), TextView.class);
        target.tvTabNew = Utils.findRequiredViewAsType(source, R.id.tv_tab_new, ExtraKeys.decode("", ""), TextView.class);
        target.ivBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, ExtraKeys.decode("", ""), ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, ExtraKeys.decode("", ""), TextView.class);
        target.tvGiftTotal = Utils.findRequiredViewAsType(source, R.id.tv_gift_total, ExtraKeys.decode("", ""), TextView.class);
        target.tvMeRank = Utils.findRequiredViewAsType(source, R.id.tv_me_rank, ExtraKeys.decode("", ""), TextView.class);
        target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, ExtraKeys.decode("", ""), TextView.class);
        target.ivMePic = Utils.findRequiredViewAsType(source, R.id.iv_me_pic, ExtraKeys.decode("", ""), ImageView.class);

        View view = Utils.findRequiredView(source, R.id.tv_send_gifts, ExtraKeys.decode("", ""));
        sendGiftView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so quick taps open the dialog once.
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
        // this.target is cleared before the fields, so a second call finds null and throws instead
        // of running again.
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

        // Removing the listener means the view no longer holds the anonymous class, which refers
        // to the activity.
        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
    }
}
