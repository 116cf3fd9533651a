/*
 * Bottom-anchored dialog that asks the reader to pay for one chapter. The caller passes the
 * chapter, its price config and its list position through setPayChapter, then calls show. The
 * first show lets onCreate bind the views and wire the listeners, and every show then fills the
 * views in updateView. Taps either report back through the OnPayChangeListener or dismiss the
 * dialog and open the subscription or purchase screen. UsersParamModel's isInvest result for the
 * chapter price and its premium flag decide the labels, the colours and which path a tap takes.
 */
package com.galdatro.reader.ui.reader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.R;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.chapterDetail.MChapterConfig;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.activity.BookSubscribeActivity;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

public class ChapterPayDialog extends Dialog {
    @BindView(R.id.iv_batch_close)
    ImageView mIv_batch_close;
    @BindView(R.id.tv_pay_title)
    TextView mTv_pay_title;
    @BindView(R.id.tv_pay_balance)
    TextView mTv_pay_balance;
    @BindView(R.id.tv_pay_price)
    TextView mTv_pay_price;
    @BindView(R.id.tv_vip_open)
    TextView tv_vip_open;
    @BindView(R.id.tv_pay_org_price)
    TextView tv_pay_org_price;
    @BindView(R.id.tv_vip_tip)
    TextView tv_vip_tip;

    @BindView(R.id.btn_pay)
    Button mBtn_pay;
    @BindView(R.id.ll_batch_content)
    LinearLayout ll_batch_content;

    @BindView(R.id.btn_vip_open)
    RelativeLayout btn_vip_open;

    @BindView(R.id.cb_auto)
    CheckBox cb_auto;

    /**
     * Receives onPayChange and onPayChapter; it may stay null, and then those taps do nothing.
     */
    private KReadActivity.OnPayChangeListener mPayListener;
    /**
     * State from setPayChapter. mCurChapter and mBean must be set before show, since updateView
     * and the pay button read them without null checks.
     */
    private int mPos = 0;
    private MChapterBean mCurChapter = null;
    private MChapterConfig mBean = null;

    public ChapterPayDialog(Activity context) {
        super(context, R.style.PayDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from this layout, and initListener
        // dereferences those fields, so it must run after bind.
        this.setContentView(R.layout.dialog_chapter_pay);
        ButterKnife.bind(this);

        setUpWindow();
        dialogTitleLineColor(this, getContext().getResources().getColor(R.color.white));
        initListener();
    }

    /**
     * Full-width window of content height, pinned to the bottom of the screen.
     */
    private void setUpWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Recolours the platform dialog title divider, found by its resource name; colorId is a
     * resolved colour value, not a resource id, and a dialog without that divider is left
     * unchanged.
     */
    public static final void dialogTitleLineColor(Dialog dialog, int colorId) {
        int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(colorId);
        }
    }


    @Override
    public void show() {
        // super.show runs onCreate on first display, so the views are bound before updateView
        // fills them.
        super.show();
        this.updateView();
    }

    public void setPayChapter(MChapterBean bean, MChapterConfig config, int pos) {
        this.mCurChapter = bean;
        this.mBean = config;
        this.mPos = pos;
    }

    public void setOnPayChangeListener(KReadActivity.OnPayChangeListener changeListener) {
        this.mPayListener = changeListener;
    }

    /**
     * Rereads UsersParamModel on each call, so calling it again after a balance or premium change
     * refreshes the dialog. The auto-subscribe setChecked below runs the listener from
     * initListener when the box state changes, which writes the same value back and may log the
     * event.
     */
    public void updateView() {
        // Before onCreate the bound fields are still null, and after unbind they are null again;
        // in either case there is nothing to fill.
        if (mTv_pay_title == null) {
            return;
        }
        mTv_pay_title.setText(mCurChapter.getTitle());
        // The price is the config's count followed by the unit string, so a count of 30 shows as
        // 30, a space, then the unit.
        mTv_pay_price.setText(mBean.getConsumeCount() + " " + getContext().getResources().getString(R.string.book_pay_unit));
        mTv_pay_balance.setText(UsersParamModel.getInstance().getTextBalance(getContext()));

        tv_pay_org_price.setText(mBean.getOriginConsumeCount() + " " + getContext().getResources().getString(R.string.book_pay_unit));

        // This is the same isInvest test as the pay button's click handler, so the label names the
        // action a tap will take, as long as the model's answer has not changed in between.
        if (UsersParamModel.getInstance().isInvest(mBean.getConsumeCount())) {
            mBtn_pay.setText(getContext().getResources().getString(R.string.book_pay_invest));
        } else {
            mBtn_pay.setText(getContext().getResources().getString(R.string.book_btn_pay));
        }

        //自动订阅
        cb_auto.setChecked(UsersParamModel.getInstance().getAutoSubscription());

        //是否开通了月费（显示不同底色）
        if (UsersParamModel.getInstance().isPremium()) {
            tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.vip_open_text));
            tv_vip_open.setText(getContext().getResources().getString(R.string.vip_read_pay));
            btn_vip_open.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vip_open_premium));

            mBtn_pay.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pay_button_premium));

            mBtn_pay.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_vip_tip.setVisibility(View.VISIBLE);

            // Only the premium layout shows the original price, drawn struck through by
            // initListener, beside the charged price.
            tv_pay_org_price.setVisibility(View.VISIBLE);
        } else {
            tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.vip_open_text));
            tv_vip_open.setText(getContext().getResources().getString(R.string.book_vip_open));
            btn_vip_open.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vip_open_normal));

            tv_vip_tip.setVisibility(View.GONE);

            tv_pay_org_price.setVisibility(View.GONE);

            mBtn_pay.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pay_button_normal));

            mBtn_pay.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void initListener() {
        // The strike-through is set once, because views are bound once per dialog; updateView only
        // toggles this view's visibility.
        tv_pay_org_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mIv_batch_close.setOnClickListener(v -> this.dismiss());
        ll_batch_content.setOnClickListener(v -> {
            // The field is read at tap time, so a listener set after onCreate is still used.
            KReadActivity.OnPayChangeListener listener = this.mPayListener;
            if (listener != null) {
                listener.onPayChange();
            }
        });

        btn_vip_open.setOnClickListener(v -> {
            // For premium readers the button is inert; for everyone else the dialog closes before
            // the subscription screen opens.
            if (UsersParamModel.getInstance().isPremium()) {
                return;
            }
            this.dismiss();
            BookSubscribeActivity.startActivity(getContext());
        });

        mBtn_pay.setOnClickListener(v -> {
            // isInvest is checked again at tap time. True sends the reader to the purchase screen;
            // false asks the listener to buy this chapter by its string id and list position.
            if (UsersParamModel.getInstance().isInvest(mBean.getConsumeCount())) {
                this.dismiss();
                KPurchaseActivity.startActivity(getContext());
            } else {
                KReadActivity.OnPayChangeListener listener = this.mPayListener;
                if (listener != null) {
                    listener.onPayChapter(mCurChapter.getStringId(), mPos);
                }
            }
        });

        cb_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change is stored, but only switching the option on is logged.
                UsersParamModel.getInstance().setAutoSubscription(isChecked);
                if (isChecked){
                    KEventUtils.logEvent(KEventEnums.OpenAutoPaySet);
                }
            }
        });
    }
}
