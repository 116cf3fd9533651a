/*
 * Bottom-anchored purchase dialog that lists payment options for one product in a RecyclerView,
 * shows the product's coin and bonus amounts, and carries an agreement line with two tappable
 * links that open web pages in KWebViewActivity. The caller must pass data with setPayList before
 * the first show, because onCreate runs on that show and builds the adapter from those fields.
 * Every show then refreshes the text and the adapter totals from the current product. Tapping an
 * option dismisses the dialog and reports the choice, along with the stored id, to the listener.
 */
package com.galdatro.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdatro.reader.R;
import com.galdatro.reader.bean.MPaymentVO;
import com.galdatro.reader.bean.MProduct;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.activity.KWebViewActivity;
import com.galdatro.reader.ui.adapter.PayVOAdapter;

import java.util.List;

public class VOSelectDialog extends Dialog {
    @BindView(R.id.mRvList)
    RecyclerView mRvList;

    @BindView(R.id.cb_user_check)
    CheckBox cb_user_check;
    @BindView(R.id.tv_user_check)
    TextView tv_user_check;

    @BindView(R.id.tv_product_conis)
    TextView tv_product_conis;
    @BindView(R.id.tv_product_gifts)
    TextView tv_product_gifts;

    /**
     * Filled by setPayList and read once, in initWidget, when the adapter is created.
     */
    List<MPaymentVO.OBuyItem> payList = null;

    PayVOAdapter lAdapter;
    String strId;

    MProduct mProductItem;

    public interface OnPayClientListener {
        void onItemClientListener(int position, MPaymentVO.OBuyItem oBuyItem, String id);
    }

    /**
     * May be null, in which case item clicks only dismiss the dialog.
     */
    private VOSelectDialog.OnPayClientListener itemClickListener = null;

    public VOSelectDialog(Activity activity, VOSelectDialog.OnPayClientListener listener) {
        super(activity, R.style.MyDialog);
        this.itemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_select);
        // Binding must follow setContentView so the annotated views exist, because the setup
        // methods below all use them.
        ButterKnife.bind(this);

        setUpWindow();
        initData();
        initWidget();
        initClick();
    }

    /**
     * 设置窗口大小
     */
    private void setUpWindow() {
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and content height with bottom gravity make the dialog sit as a sheet along
        // the bottom edge of the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);
    }

    public void setPayList(List<MPaymentVO.OBuyItem> list, String id, MProduct productItem) {
        this.payList = list;
        this.strId = id;
        this.mProductItem = productItem;
    }


    /**
     * Reads mProductItem on every show. A gift total of zero or less hides the gift line.
     */
    private void updateUI() {
        tv_product_conis.setText(mProductItem.getBidCount() + " " + getContext().getResources().getString(R.string.tip_coins));
        if (mProductItem.getTotalGifts() > 0) {
            tv_product_gifts.setText("+" + String.format(getContext().getResources().getString(R.string.tip_bonus), mProductItem.getTotalGifts()));
        } else {
            tv_product_gifts.setVisibility(View.GONE);
        }

        // Pushes the current coupon and gift totals into the existing adapter, then redraws the
        // whole list.
        lAdapter.updateData(mProductItem.getTotalCouponCount(), mProductItem.getTotalGifts());
        lAdapter.notifyDataSetChanged();
    }

    private void initWidget() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvList.setLayoutManager(layoutManager);

        // Uses payList and mProductItem as they are at first show. A later setPayList changes the
        // totals that updateUI pushes, but does not hand the adapter a new list.
        lAdapter = new PayVOAdapter(this.getContext(), payList, mProductItem.getTotalCouponCount(), mProductItem.getTotalGifts(), new MPayClickListener());
        mRvList.setAdapter(lAdapter);

        //一下為註冊的固定文字link鏈結
        int ts = 0;
        int te = 0;
        int ps = 0;
        int pe = 0;

        // ts/te and ps/pe are fixed character offsets for the two links inside
        // R.string.tip_agreecheck, one pair per language, so they must stay in step with that
        // string's wording. An end past the string's length makes setSpan throw.
        if (!UsersParamModel.getInstance().isZH()) {
            ts = 33;
            te = 51;
            ps = 55;
            pe = 70;
        } else {
            ts = 5;
            te = 11;
            ps = 12;
            pe = 18;
        }

        String temp = getContext().getResources().getString(R.string.tip_agreecheck);

        SpannableString spString = new SpannableString(temp);
        // INCLUSIVE_EXCLUSIVE covers characters from start up to but not including end, so a span
        // from 5 to 11 marks six characters.
        spString.setSpan(new KUserClickSpan(getContext(), getContext().getResources().getColor(R.color.hyperlink_blue), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);

                //跳轉到參與條款
                Intent webIntent = new Intent(getContext(), KWebViewActivity.class);
                webIntent.putExtra("title", "Terms of Service");
                webIntent.putExtra("url", "https://app.example/terms-of-service");
                getContext().startActivity(webIntent);

            }
        }, ts, te, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spString.setSpan(new KUserClickSpan(getContext(), getContext().getResources().getColor(R.color.hyperlink_blue), false) {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                //跳轉到隱私權政策
                Intent webIntent = new Intent(getContext(), KWebViewActivity.class);
                webIntent.putExtra("title", "Privacy Policy");
                webIntent.putExtra("url", "https://app.example/privacy-policy");
                getContext().startActivity(webIntent);

            }
        }, ps, pe, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //生效点击事件
        tv_user_check.setMovementMethod(LinkMovementMethod.getInstance());
        //设置提示文字颜色
        tv_user_check.setHintTextColor(Color.TRANSPARENT);
        //设置文字内容
        tv_user_check.setText(spString);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views and lAdapter exist before
        // updateUI uses them.
        super.show();

        updateUI();
    }

    private void initClick() {
    }

    private void initData() {
    }

    class MPayClickListener implements OnRvItemClickListener<MPaymentVO.OBuyItem> {
        @Override
        public void onItemClick(View v, int position, MPaymentVO.OBuyItem data) {
            // Dismisses before notifying, so the listener runs while the dialog is already
            // closing.
            VOSelectDialog.this.dismiss();
            if (VOSelectDialog.this.itemClickListener != null) {
                VOSelectDialog.this.itemClickListener.onItemClientListener(position, data, strId);
            }
        }
    }
}
