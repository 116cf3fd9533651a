/*
 * Bottom dialog for buying a run of upcoming chapters in one order, and optionally downloading
 * them afterwards. Showing it asks the presenter for the tier list. Picking a tier asks for a
 * price quote. The pay button then opens a top-up screen, places the order, or downloads straight
 * away when the quote costs nothing. Results arrive through the public on... callbacks, which set
 * the shared range fields mPos, mSize and mCurrentPos. Downloading loops through
 * onBatchChapterDetail until no uncached chapter is left in the range.
 */
package com.galdatro.reader.ui.reader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.agentweb.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.bookOrder.MBatchConfig;
import com.galdatro.reader.bean.bookOrder.MBatchConfigContext;
import com.galdatro.reader.bean.bookOrder.MBatchItemConfig;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.ui.activity.BookSubscribeActivity;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ToastUtils;

import java.text.NumberFormat;
import java.util.List;

public class KBatchChapterDialog extends Dialog {

    @BindView(R.id.iv_batch_close)
    ImageView mIv_batch_close;

    @BindView(R.id.tv_batch_item_price_o)
    TextView mTv_batch_item_price_o;

    @BindView(R.id.tv_batch_des)
    TextView mTv_batch_des;

    @BindView(R.id.tv_batch_item_balance_o)
    TextView mTv_batch_item_balance_o;

    @BindView(R.id.tv_batch_item_chapter_content)
    TextView mTv_batch_item_chapter_content;

    @BindView(R.id.tv_vip_open)
    TextView tv_vip_open;

    @BindView(R.id.tv_batch_item_price_z)
    TextView tv_batch_item_price_z;

    @BindView(R.id.ll_batch_des)
    LinearLayout ll_batch_des;

    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;

    @BindView(R.id.tv_batch_pay)
    TextView tv_batch_pay;

    @BindView(R.id.btn_vip_open)
    RelativeLayout btn_vip_open;

    @BindView(R.id.rl_start_sub)
    RelativeLayout rl_start_sub;

    @BindView(R.id.cb_auto_download)
    CheckBox cb_auto_download;

    /**
     * Chapter list shared with the caller; updateChapterState writes pay state into its items, and
     * all range indexes below point into it.
     */
    private List<MChapterBean> mBookChapterList;

    /**
     * Quote for the selected tier; null means no tier is chosen, which makes the pay button refuse
     * to buy.
     */
    private MBatchItemConfig mCurItemBean = null;

    private KReadActivity.OnBatchStateListener mPayListener = null;

    /**
     * Index of the first chapter in the batch range; starts as the chapter after the current one
     * and is replaced by the server's start index once a quote or order returns.
     */
    private int mPos = 0;

    /**
     * Number of chapters in the batch range.
     */
    private int mSize = 0;

    /**
     * Download cursor inside mPos to mPos + mSize - 1; startDownload moves it past each chapter it
     * fetches.
     */
    private int mCurrentPos = 0;

    @BindView(R.id.rvBg)
    RecyclerView mRvBg;
    private List<MBatchConfig> mBatchBeanList;
    private BatchStyleAdapterK mBatchStyleAdapter;

    /**
     * When true the pay button opens the purchase screen instead of buying, because the balance is
     * below the discounted price.
     */
    private boolean mIsJustPay = false;

    NReadBatchPresenter mBatchBuyPresenter;

    public KBatchChapterDialog(Activity context, NReadBatchPresenter batchBuyPresenter) {
        super(context, R.style.PayDialogTheme);
        mBatchBuyPresenter = batchBuyPresenter;
    }

    /**
     * Book id used for chapter cache lookups while downloading.
     */
    private String mBookID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_batch_chapter);
        // Views must be bound before initView and initListener touch them.
        ButterKnife.bind(this);
        setUpWindow();
        // Colors the platform title divider white.
        dialogTitleLineColor(this , getContext().getResources().getColor(R.color.white));
        initView();
        initListener();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the bound views exist for the calls
        // below.
        super.show();
        startLoading(true);
        updateView();
        if (mBatchBuyPresenter != null) {
            // updateView hides the spinner, so it is shown again here while the tier list is
            // requested.
            pb_loading.setVisibility(View.VISIBLE);
            mBatchBuyPresenter.requestBatchConfig();
        }
    }

    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Looks up the platform title divider by resource name; the second argument is a color value,
     * not a resource id.
     */
    public static final void dialogTitleLineColor(Dialog dialog, int id) {
        final int divierId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(divierId);
        divider.setBackgroundColor(id);
    }

    public void setBatchStateListener(KReadActivity.OnBatchStateListener listener) {
        this.mPayListener = listener;
    }

    public void setChapterList(List<MChapterBean> chapterList) {
        this.mBookChapterList = chapterList;
    }

    public void setCurChapter(int curChapter, String bookID) {
        // Batches start at the chapter after the current one: current chapter 4 gives mPos 5.
        mPos = curChapter + 1;
        mBookID = bookID;
    }

    private void initView() {
        // Strike-through shows the original price as crossed out next to the discounted one.
        mTv_batch_item_price_o.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        updateView();
        mBatchStyleAdapter = new BatchStyleAdapterK();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBg.setLayoutManager(mLayoutManager);
        mRvBg.setAdapter(mBatchStyleAdapter);
    }

    public void updateView() {

        // Views are null before ButterKnife binds them in onCreate and after unbind, so the method
        // does nothing then.
        if (mTv_batch_item_balance_o == null) {
            return;
        }

        pb_loading.setVisibility(View.GONE);
        int balanceNum = UsersParamModel.getInstance().getTotalBalance();
        mTv_batch_item_balance_o.setText(UsersParamModel.getInstance().getTextBalance(getContext()));

        if (mCurItemBean != null) {
            // With a balance of 50 and a discounted price of 80, the button becomes a top-up
            // button and mIsJustPay is set.
            if (balanceNum < mCurItemBean.getDiscountResourceCount()) {
                tv_batch_pay.setText(getContext().getResources().getString(R.string.book_pay_invest));
                mIsJustPay = true;
            } else {
                tv_batch_pay.setText(getContext().getResources().getString(R.string.book_batch_pay));
                mIsJustPay = false;
            }
        }

        // Both branches use the same text colors; only the label and the two backgrounds differ
        // for premium users.
        if (UsersParamModel.getInstance().isPremium()) {
            tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.vip_open_text));
            tv_vip_open.setText(getContext().getResources().getString(R.string.vip_read_pay));
            btn_vip_open.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vip_open_premium));
            rl_start_sub.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pay_button_premium));
            tv_batch_pay.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tv_vip_open.setTextColor(getContext().getResources().getColor(R.color.vip_open_text));
            tv_vip_open.setText(getContext().getResources().getString(R.string.book_vip_open));
            btn_vip_open.setBackground(getContext().getResources().getDrawable(R.drawable.bg_vip_open_normal));
            rl_start_sub.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pay_button_normal));
            tv_batch_pay.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void initListener() {
        // Clearing here is repeated by the overridden dismiss.
        mIv_batch_close.setOnClickListener(v -> {
            clearState();
            dismiss();
        });

        btn_vip_open.setOnClickListener(v -> {
                    // The spinner's visibility acts as the busy flag, so taps during a request are
                    // ignored.
                    if (pb_loading.getVisibility() == View.VISIBLE)
                        return;

                    // The button does nothing for premium users.
                    if(UsersParamModel.getInstance().isPremium())
                        return ;

                    dismiss();
                    BookSubscribeActivity.startActivity(getContext());
                }
        );

        mBatchStyleAdapter.setOnItemClickListener((view, p) -> {

                    if (pb_loading.getVisibility() == View.VISIBLE)
                        return;

                    // The old quote is dropped first, so the pay button refuses to buy until the
                    // new quote arrives.
                    mCurItemBean = null;
                    // mPos must index an existing chapter; otherwise the tap does nothing.
                    if (mBatchBuyPresenter != null && mBookChapterList != null && mBookChapterList.size() > mPos) {
                        MBatchConfig batchItem = mBatchBeanList.get(p);
                        MChapterBean chapter = mBookChapterList.get(mPos);
                        // The range end is the start chapter's order plus the tier size. With 100
                        // chapters, order 95 and a 10-chapter tier, 105 exceeds the list and the
                        // tier is refused with a tip.
                        int index = chapter.getOrder() + batchItem.getSize();
                        if (mBookChapterList.size() < index) {
                            // Undoes the selection and hides the price panel so no stale quote
                            // stays visible.
                            view.setSelected(false);
                            this.ll_batch_des.setVisibility(View.GONE);
                            this.mTv_batch_des.setVisibility(View.GONE);
                            showMsg(R.string.read_batch_tip);
                            return;
                        }
                        // true picks the data-loading label; the quote arrives in
                        // onBatchItemConfigResult.
                        startLoading(true);
                        mBatchBuyPresenter.requestBatchItemConfig(chapter.getStringId(), batchItem.getSize());
                    }
                }

        );

        rl_start_sub.setOnClickListener(v -> {
            if (mIsJustPay) {
                KPurchaseActivity.startActivity(getContext());
            } else {
                if (mCurItemBean == null) {
                    showMsg(R.string.read_batch_des);
                    return;
                }
                // A quote costing nothing skips the order and downloads at once, logged as type 3.
                if (mCurItemBean.getDiscountResourceCount() == 0) {
                    KEventUtils.logEvent(KEventEnums.batchDownload, "type", "3");
                    startLoading(false);
                    startDownload();
                } else {
                    // The order result arrives in onBatchOrderResult.
                    startLoading(false);
                    mBatchBuyPresenter.postBatchOrder(mCurItemBean.getStringId(), mCurItemBean.getSize());
                }
            }
        });
    }

    /**
     * Marks each chapter from pos to pos + size - 1 as paid, stopping at the list end, and records
     * the range for a later download.
     */
    private void updateChapterState(int pos, int size) {
        int sumNum = pos + size;
        mSize = size;
        mCurrentPos = pos;
        for (int index = pos; index < sumNum && index < mBookChapterList.size(); index++) {
            mBookChapterList.get(index).setPayState(1);
        }
    }

    private void showMsg(final int resId) {
        String str = getContext().getResources().getString(resId);
        ToastUtils.showToast(str);
    }

    /**
     * Builds the range label from the first and last chapter titles. pos 10 with size 5 uses
     * chapters 10 and 14, so pos + size - 1 must lie inside the list.
     */
    private String getBatchText(int pos, int size) {
        MChapterBean orginBean = mBookChapterList.get(pos);
        MChapterBean endBean = mBookChapterList.get(pos + size - 1);
        return String.format(getContext().getResources().getString(R.string.read_batch_size),
                orginBean.getTitle(), endBean.getTitle());
    }

    /**
     * 请求数据时的操作
     */
    private void startLoading(boolean is_single_buy) {
        // Locks every control and shows the spinner; the flag only picks the label, true while
        // fetching tiers or quotes, false while ordering or downloading.
        mTv_batch_des.setVisibility(View.GONE);
        mIv_batch_close.setEnabled(false);
        rl_start_sub.setEnabled(false);
        pb_loading.setVisibility(View.VISIBLE);
        mRvBg.setEnabled(false);
        btn_vip_open.setEnabled(false);
        if (is_single_buy) {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.book_batch_data));
        } else {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.book_batch_handle));
        }
    }

    /**
     * 请求结果返回后的处理
     */
    private void stopLoading() {
        // Undoes startLoading; callers that want the description hidden must hide it after this
        // call, as OnError and onBatchItemConfigResult do.
        mTv_batch_des.setVisibility(View.VISIBLE);
        mIv_batch_close.setEnabled(true);
        rl_start_sub.setEnabled(true);
        pb_loading.setVisibility(View.GONE);
        mRvBg.setEnabled(true);
        btn_vip_open.setEnabled(true);
        tv_batch_pay.setText(getContext().getResources().getString(R.string.book_batch_pay));
    }

    public void onBatchConfigResult(MBatchConfigContext result) {
        mBatchBeanList = result.getConfig();
        // Both balances and VIP state reach the user model before updateView reads them.
        UsersParamModel.getInstance().setBeans(result.getCouponBalance());
        UsersParamModel.getInstance().setBalance(result.getBidBalance());
        UsersParamModel.getInstance().checkUpdateVIP(result.getVip());
        mBatchStyleAdapter.refreshItems(mBatchBeanList);
        updateView();
        // Runs last, so the pay button ends with the plain buy label.
        stopLoading();
    }

    public void OnError(int errCode) {
        stopLoading();
        // stopLoading shows the description, so it is hidden again on error.
        mTv_batch_des.setVisibility(View.GONE);
        SuperActivity.handleDataFail(getContext(), errCode);
    }

    public void onBatchItemConfigResult(MBatchItemConfig result) {
        mCurItemBean = result;
        stopLoading();
        // The server's start index replaces the local one, and the download cursor is reset to it.
        mPos = result.getStartIndex();
        mSize = result.getSize();
        mCurrentPos = mPos;
        mTv_batch_item_chapter_content.setText(getBatchText(result.getStartIndex(), result.getSize()));
        mTv_batch_item_price_o.setText(getItemText(result.getOriginResourceCount()));
        tv_batch_item_price_z.setText(getItemText(result.getDiscountResourceCount()));

        int balanceNum = UsersParamModel.getInstance().getTotalBalance();
        // A balance below the discounted price, such as 30 against 45, turns the button into a
        // top-up link.
        if (balanceNum < result.getDiscountResourceCount()) {
            tv_batch_pay.setText(getContext().getResources().getString(R.string.book_pay_invest));
            mIsJustPay = true;
        } else {
            // 购买免费章节的话,让用户点击下载
            if (mCurItemBean.getDiscountResourceCount() == 0) {
                tv_batch_pay.setText(getContext().getResources().getString(R.string.book_download));
            } else {
                tv_batch_pay.setText(getContext().getResources().getString(R.string.book_batch_pay));
            }
            mIsJustPay = false;
        }
        // The price panel replaces the description; it is hidden after stopLoading because that
        // call shows it.
        ll_batch_des.setVisibility(View.VISIBLE);
        mTv_batch_des.setVisibility(View.GONE);
    }

    public void onBatchOrderResult(MBatchOrderBean item) {
        // The order response brings fresh balances, and its chapter index and size define the
        // range that was bought.
        UsersParamModel.getInstance().setBeans(item.getCouponBalance());
        UsersParamModel.getInstance().setBalance(item.getBidBalance());
        mPos = item.getChapterIndex();
        mSize = item.getSize();
        mCurrentPos = mPos;
        updateChapterState(mPos, item.getSize());
        // With auto-download checked the dialog stays open and runs the download loop, which ends
        // in FinishDownload; otherwise it reports the paid range and closes.
        if (cb_auto_download.isChecked()) {
            KEventUtils.logEvent(KEventEnums.batchDownload, "type", "2");
            startDownload();
        } else {
            showMsg(R.string.read_batch_finish);
            clearState();
            stopLoading();
            if (mPayListener != null) {
                mPayListener.onUpdateState(mPos, item.getSize());
            }
            dismiss();
        }
    }

    /**
     * Finds the next chapter in the range that is not in the local cache, shows progress and
     * requests it. onBatchChapterDetail calls back here, so chapters are fetched one at a time.
     */
    public void startDownload() {
        MChapterBean bean = null;
        // A cursor past the range or the list end means every chapter has been handled.
        if (mCurrentPos < mBookChapterList.size() && mCurrentPos < mSize + mPos) {
            for (int i = mCurrentPos; i < mBookChapterList.size() && i < mSize + mPos; i++) {
                if (!MRepositoryModel.isChapterCached(mBookID, mBookChapterList.get(i).getStringId())) {
                    bean = mBookChapterList.get(i);
                    mCurrentPos = i;
                    break;
                }
            }
        } else {
            FinishDownload();
            return;
        }

        // Every remaining chapter in the range is already cached.
        if (bean == null) {
            FinishDownload();
            return;
        }

        // The cursor moves past the chapter being fetched, so the next call resumes after it, and
        // skipped cached chapters count as done. With mPos 10, mSize 5 and first uncached chapter
        // 12, mCurrentPos becomes 13 and per is 3/5, shown as 60%.
        float per = (float) (++mCurrentPos - mPos) / mSize;
        if (per > 1) {
            per = 1;
        }
        String label = getContext().getResources().getString(R.string.book_download_just);
        // The percent format multiplies by 100 and drops decimals.
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(0);
        String progressStr = format.format(per);

        pb_loading.setVisibility(View.VISIBLE);
        tv_batch_pay.setText(label + progressStr);
        mBatchBuyPresenter.getChapter_detail(bean.getStringId());
    }


    private void FinishDownload() {
        // The listener hears the full range first, then the end of the download.
        if (mPayListener != null) {
            mPayListener.onUpdateState(mPos, mSize);
        }
        if (mPayListener != null) {
            mPayListener.onFinisDownload();
        }
        showMsg(R.string.book_download_finish);
        clearState();
        stopLoading();
        dismiss();
    }

    public void onBatchChapterDetail(MChapterDetail result) {
        // The chapter content is not used here; the callback only moves the loop forward.
        startDownload();
    }

    /**
     * Resets tier selection and price panel so the next show starts without a quote.
     */
    public void clearState() {
        mCurItemBean = null;
        ll_batch_des.setVisibility(View.GONE);
        mTv_batch_des.setVisibility(View.VISIBLE);
        mBatchStyleAdapter.clearState();
        mBatchStyleAdapter.notifyDataSetChanged();
    }

    private String getItemText(int item) {
        // Amount followed by the localized unit string.
        return item + getContext().getResources().getString(R.string.book_pay_unit);
    }

    @Override
    public void dismiss() {
        // Clearing here covers every way the dialog closes, including cancel, which also ends in
        // dismiss.
        clearState();
        super.dismiss();
    }
}
