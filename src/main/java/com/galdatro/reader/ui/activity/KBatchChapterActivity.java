/*
 * Lets the reader buy a batch of chapters of one book, and optionally download them. The screen
 * reads the book from the intent and the chapter list from the repository, asks the presenter for
 * the batch options, and preselects the first. For the chosen option it fetches the start index,
 * size and price, shows them, and marks whether the balance covers the price. After a successful
 * order the batch's chapters are marked paid. With auto download checked, the chapters are then
 * fetched one at a time, each reply triggering the next, before the order is posted on the event
 * bus and the screen closes. While any request is in flight, close, back, the unlock button and
 * the option list are disabled.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.bookOrder.MBatchConfig;
import com.galdatro.reader.bean.bookOrder.MBatchConfigContext;
import com.galdatro.reader.bean.bookOrder.MBatchItemConfig;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IBatchPayContract$View;
import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.ui.reader.BatchStyleAdapterK;
import com.galdatro.reader.ui.reader.KBatchStyleHolder;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.utils.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import d3.ChapterContentUtils;
import g2.ExtraKeys;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import k3.GridSpacingDecoration;
import o2.ImageLoader;

public class KBatchChapterActivity extends SuperActivity implements IBatchPayContract$View {
    @BindView(R.id.ivBookCover)
    ImageView ivBookCover;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvBatchItemOriginalPrice)
    TextView tvBatchItemOriginalPrice;
    @BindView(R.id.tvUserBalance)
    TextView tvUserBalance;
    @BindView(R.id.tvUnlockChapterDetail)
    TextView tvUnlockChapterDetail;
    @BindView(R.id.tvBatchItemPrice)
    TextView tvBatchItemPrice;
    @BindView(R.id.tvUnlockTotal)
    TextView tvUnlockTotal;
    @BindView(R.id.ll_batch_item_info)
    ConstraintLayout llBatchItemInfo;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tv_batch_pay)
    TextView tvBatchPay;
    @BindView(R.id.tv_batch_hint)
    TextView tvBatchHint;
    @BindView(R.id.rl_bg)
    RecyclerView mRvBg;
    @BindView(R.id.rl_unlock)
    RelativeLayout rlUnlock;
    @BindView(R.id.tv_batch_item_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_empty_layout)
    TextView tvEmptyLayout;
    @BindView(R.id.cb_auto_download)
    CheckBox cb_auto_download;

    @BindView(R.id.iv_batch_close)
    ImageView mIv_batch_close;

    private String coverUrl;
    private String bookName;
    private String catalogId;
    /**
     * Catalog chapters in reading order, indexed by chapter index; stays null when the repository
     * has no catalog for catalogId.
     */
    private List<MChapterBean> chapters;
    private List<MBatchConfig> batchConfigs;
    private BatchStyleAdapterK adapter;
    /**
     * Position of the option whose discount is shown in onBatchItemConfigSuccess; set when an
     * option is tapped.
     */
    private int selectedIndex = 0;
    /**
     * Item config of the current selection; null means nothing is selected, and the unlock click
     * then asks the user to pick one.
     */
    private MBatchItemConfig selectedItemConfig = null;
    /**
     * First chapter index of the batch, 0-based. The server's item config and order replies
     * overwrite it.
     */
    private int startChapterIndex = 0;
    private int batchSize = 0;
    /**
     * Next chapter index the download loop examines; it advances past each chapter it requests.
     */
    private int currentChapterIndex = 0;
    /**
     * When true, the unlock button opens the purchase screen instead of ordering.
     */
    private boolean insufficientBalance = false;
    /**
     * Read by onKeyDown; false while loading so back cannot close the screen mid-request.
     */
    private boolean backEnabled = true;

    @Inject
    NReadBatchPresenter batchPresenter;
    private long bookId = 0;

    public static void start(Context context, String cover, String book, int
            chapterIndex, long bookId, String catalogId) {
        Intent intent = new Intent(context, KBatchChapterActivity.class);
        // The keys written here must match the ones OnModelData reads back.
        intent.putExtra(ExtraKeys.decode("", ""), cover);
        intent.putExtra(ExtraKeys.decode("", ""), book);
        intent.putExtra(ExtraKeys.decode("", ""), chapterIndex);
        intent.putExtra(ExtraKeys.decode("", ""), bookId);
        intent.putExtra(ExtraKeys.decode("", ""), catalogId);
        context.startActivity(intent);
    }

    @Override
    public void OnModelData() {
        coverUrl = getIntent().getStringExtra(ExtraKeys.decode("", ""));
        bookName = getIntent().getStringExtra(ExtraKeys.decode("", ""));
        catalogId = getIntent().getStringExtra(ExtraKeys.decode("", ""));
        // The batch begins after the chapter the reader came from, so index 4 gives a start of 5.
        startChapterIndex = getIntent().getIntExtra(ExtraKeys.decode("", ""), 0)
                + 1;
        bookId = getIntent().getLongExtra(ExtraKeys.decode("", ""), 0);
        CatalogBean cb = MRepositoryModel.getInstance().getBookChapter(catalogId);
        if (cb != null) {
            chapters = cb.getChapters();
        }

        // Bound to this activity's lifecycle; any string posted on this key re-reads the balance.
        LiveEventBus.get(ExtraKeys.decode("", ""),
                String.class).observe(
                this, // 当前上下文，一般为AppCompatActivity或者LifecycleFragment
                this::onEventRefresh // 观测回调
        );
    }

    @Override
    public void OnCreateUIView() {
        // Attached before loadData so the config reply reaches this view.
        batchPresenter.attach(this);
        // The pre-discount price is drawn struck through, next to the discounted one.
        tvBatchItemOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        refreshBalance();
        adapter = new BatchStyleAdapterK();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBg.setLayoutManager(layoutManager);
        GridSpacingDecoration lsd = new GridSpacingDecoration(ScreenUtils.dpToPx(10));
        lsd.setShowFirst(false);
        lsd.setShowLast(false);
        mRvBg.addItemDecoration(lsd);
        mRvBg.setAdapter(adapter);
        ImageLoader.loadRounded(this, coverUrl,
                R.drawable.wl_default_book_cover, 3,
                RoundedCornersTransformation.CornerType.ALL,
                ivBookCover);
        tvBookName.setText(StringUtils.S2T(bookName));
        bindListeners();
        loadData();
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        batchPresenter = new NReadBatchPresenter(appComponent.getReaderApiService());
    }

    private void loadData() {
        // Hides the option list until the config reply arrives.
        setPageState(0);
        batchPresenter.requestBatchConfig();
    }

    private void markPaidState(int chapterOffset, int len) {
        // Marks chapters from chapterOffset up to but not including end, clipped to the list size.
        // With offset 10, length 5 and only 12 chapters, just 10 and 11 are marked.
        int end = chapterOffset + len;
        batchSize = len;
        currentChapterIndex = chapterOffset;
        for (int i = chapterOffset; i < end && i < chapters.size(); i++) {
            chapters.get(i).setPayState(1);
        }
    }

    @Override
    public void finish() {
        if (batchPresenter != null) {
            // Detached before super.finish() on every path that closes through finish: the close
            // button, finishBatch, and an order without auto download.
            batchPresenter.detach();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBatchConfigSuccess(NResult<MBatchConfigContext> context) {
        setPageState(2);
        MBatchConfigContext ctx = context.getData();
        batchConfigs = ctx.getConfig();
        // The reply carries fresh coupon, balance and VIP data, which are stored before
        // refreshBalance reads them.
        UsersParamModel.getInstance().setBeans(ctx.getCouponBalance());
        UsersParamModel.getInstance().setBalance(ctx.getBidBalance());
        UsersParamModel.getInstance().checkUpdateVIP(ctx.getVip());
        adapter.refreshItems(batchConfigs);
        refreshBalance();
        hideLoading();
        // With no options, only the empty message and the whole-book unlock text remain visible.
        if (batchConfigs.isEmpty()) {
            tvBatchPay.setText(getResources().getString(R.string.btn_unlock_cur_book));
            tvEmptyLayout.setVisibility(View.VISIBLE);
            tvBatchHint.setVisibility(View.GONE);
            mRvBg.setVisibility(View.GONE);
            llBatchItemInfo.setVisibility(View.GONE);
            rlUnlock.setVisibility(View.GONE);
            cb_auto_download.setVisibility(View.GONE);
        } else {
            tvEmptyLayout.setVisibility(View.GONE);
            tvBatchHint.setVisibility(View.VISIBLE);
            mRvBg.setVisibility(View.VISIBLE);
            llBatchItemInfo.setVisibility(View.VISIBLE);
            rlUnlock.setVisibility(View.VISIBLE);
            cb_auto_download.setVisibility(View.VISIBLE);
            // Preselects the first option by requesting its item config; selectedIndex is already
            // 0 on first load.
            requestUnlock(0);
        }
    }

    private void requestUnlock(int index) {
        // A visible progress bar means a request or download is running, so a new selection is
        // ignored.
        if (pb_loading.getVisibility() == View.VISIBLE) {// 正在解锁下一章节
            return;
        }
        // Cleared so an unlock attempt cannot use the previous option's config while the new one
        // loads.
        selectedItemConfig = null;
        if (batchPresenter != null && chapters != null) {
            MBatchConfig config = batchConfigs.get(index);
            showLoading(true);
            // Uses the chapter at startChapterIndex, clamped to the last chapter. With 20 chapters
            // and a start of 20, chapter 19 is sent.
            batchPresenter.requestBatchItemConfig(chapters.get(Math.min(startChapterIndex, chapters.size() - 1)).getStringId(), config.getSize());
        }
    }

    @Override
    public void onBatchOrderSuccess(NResult<MBatchOrderBean> batchOrder) {
        MBatchOrderBean bo = batchOrder.getData();
        UsersParamModel.getInstance().setBeans(bo.getCouponBalance());
        UsersParamModel.getInstance().setBalance(bo.getBidBalance());
        // The server's chapter index and size replace the local ones before chapters are marked
        // paid and downloaded.
        currentChapterIndex = startChapterIndex = bo.getChapterIndex();
        batchSize = bo.getSize();
        markPaidState(startChapterIndex, bo.getSize());
        if (cb_auto_download.isChecked()) {
            KEventUtils.logEvent(KEventEnums.batchDownload, ExtraKeys.decode("", ""),
                    ExtraKeys.decode("", ""));
            // Starts the download chain: unlockNext requests a chapter, and onBatchChapterDetail
            // calls unlockNext again once it is cached.
            unlockNext();
        } else {
            showToast(R.string.batch_unlock_new_chapter_after_book_chapter_purchase);
            resetSelection();
            hideLoading();
            MBatchOrderBean obj = new MBatchOrderBean();
            obj.setChapterIndex(startChapterIndex);
            obj.setSize(batchSize);
            // Without auto download the order is still announced, with its start and size, before
            // the screen closes.
            LiveEventBus.get(ExtraKeys.decode("", "")
                    , MBatchOrderBean.class).post(obj);
            finish();
        }
    }

    private void showToast(int msg) {
        ToastUtils.showToast(getResources().getString(msg));
    }

    private void refreshBalance() {
        // A null view means views are already unbound, so nothing is updated.
        if (tvUserBalance == null) {
            return;
        }
        pb_loading.setVisibility(View.GONE);
        int balance = UsersParamModel.getInstance().getBalance();
        tvUserBalance.setText(UsersParamModel.getInstance().getTextBalance(this));
        // With a selection, the balance must cover its discounted price. For example, balance 30
        // against price 50 switches the button to add-to-cart and sends the click to the purchase
        // screen.
        if (selectedItemConfig != null) {
            if (balance < selectedItemConfig.getDiscountResourceCount()) {
                tvBatchPay.setText(getResources().getString(R.string.btn_batch_add_to_cart));
                insufficientBalance = true;
            } else {
                tvBatchPay.setText(getResources().getString(R.string.btn_batch_unlock));
                insufficientBalance = false;
            }
            return;
        }

        // Without a selection, only a zero balance counts as insufficient.
        if (balance == 0) {
            tvBatchPay.setText(getResources().getString(R.string.btn_batch_add_to_cart));
            insufficientBalance = true;
        } else {
            tvBatchPay.setText(getResources().getString(R.string.btn_batch_unlock));
            insufficientBalance = false;
        }
    }

    @Override
    public void onBatchItemConfigSuccess(NResult<MBatchItemConfig> config) {
        selectedItemConfig = config.getData();
        hideLoading();
        // The server decides where the batch actually starts and how long it is; the download loop
        // starts from here.
        startChapterIndex = selectedItemConfig.getStartIndex();
        batchSize = selectedItemConfig.getSize();
        currentChapterIndex = startChapterIndex;
        tvUnlockChapterDetail.setText(formatChapterRange(selectedItemConfig.getStartIndex()
                , selectedItemConfig.getSize()));
        tvBatchItemPrice.setText(String.valueOf(selectedItemConfig.getDiscountResourceCount()));

        boolean showDiscount;
        MBatchConfig checkedItem = batchConfigs.get(selectedIndex);
        showDiscount = checkedItem.isShowDiscount();
        if (!showDiscount) {
            tvDiscount.setVisibility(View.GONE);
            tvBatchItemOriginalPrice.setVisibility(View.GONE);
        } else {
            tvBatchItemOriginalPrice.setText(formatOriginalPrice(selectedItemConfig.getOriginResourceCount()));
            tvDiscount.setVisibility(View.VISIBLE);
            tvBatchItemOriginalPrice.setVisibility(View.VISIBLE);
            // An integer discount is shown through the English integer form. A fractional one is
            // shown raw with a second template in Chinese, and through the English float form
            // otherwise.
            if (checkedItem.isIntDiscount()) {
                tvDiscount.setText(
                        String.format(getResources().getString(R.string.label_discount_str),
                                KBatchStyleHolder.DiscountIntToEn(checkedItem.getDiscount())));
            } else {
                if (UsersParamModel.getInstance().isZH()) {
                    tvDiscount.setText(
                            String.format(getResources().getString(R.string.label_discount_str2),
                                    checkedItem.getFDiscount()));
                } else {
                    tvDiscount.setText(
                            String.format(getResources().getString(R.string.label_discount_str),
                                    KBatchStyleHolder.DiscountFloatToEn(checkedItem.getFDiscount())));
                }
            }
        }

        int balance = UsersParamModel.getInstance().getBalance();
        if (balance < selectedItemConfig.getDiscountResourceCount()) {
            tvBatchPay.setText(getResources().getString(R.string.btn_batch_add_to_cart));
            insufficientBalance = true;
        } else {
            // A covered price of zero labels the button as a free download.
            if (selectedItemConfig.getDiscountResourceCount() == 0) {
                tvBatchPay.setText(getResources().getString(R.string.p_batch_free_download));
            } else {
                tvBatchPay.setText(getResources().getString(R.string.btn_batch_unlock));
            }
            insufficientBalance = false;
        }
        llBatchItemInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBatchChapterDetail(NResult<MChapterDetail> chapter) {
        MChapterDetail chapterDetail = chapter.getData();
        String chapterContent = ChapterContentUtils.getContent(chapterDetail);

        // Stores the content under the catalog and chapter id, then confirms it is cached before
        // moving on. A failed save stops the chain with a toast and restores the controls.
        MRepositoryModel.getInstance().saveChapterDetail(catalogId, chapterDetail.getStringId(),
                chapterContent);
        boolean done = MRepositoryModel.isChapterCached(catalogId, chapterDetail.getStringId());
        if (done) {
            unlockNext();
        } else {
            ToastUtils.showToast(
                    getResources().getString(R.string.book_unlock_fail));
            hideLoading();
        }
    }

    private void unlockNext() {
        // Runs only while the index is inside both the chapter list and the batch range. Otherwise
        // the batch is finished.
        if (currentChapterIndex < chapters.size() && currentChapterIndex < startChapterIndex + batchSize) {

            MChapterBean chapter = null;
            // Skips chapters already cached and stops at the first one that is not. chapter stays
            // null only when the loop body never runs.
            for (int i = currentChapterIndex; i < chapters.size(); i++) {
                chapter = chapters.get(i);
                if (!MRepositoryModel.isChapterCached(catalogId, chapter.getStringId())) {
                    currentChapterIndex = i;
                    break;
                }
            }
            if (chapter == null) {
                finishBatch();
            } else {

                // Progress counts the requested chapter. With start 10, size 5 and current 10, the
                // index becomes 11 and progress 0.2, shown as 20%. The cap at 1 covers a search
                // that moved past the batch end, such as current 14 becoming 17, which gives 1.4.
                float process = (float) (++currentChapterIndex - startChapterIndex) / batchSize;
                if (process > 1) {
                    process = 1;
                }
                String prompt = getResources().getString(R.string.btn_prompt_downloading);
                NumberFormat format =
                        NumberFormat.getPercentInstance();
                //设置保留的小数点样式
                format.setMaximumFractionDigits(0);
                String proceedStr = format.format(process);
                pb_loading.setVisibility(View.VISIBLE);
                tvBatchPay.setText(prompt + proceedStr);
                // The reply arrives in onBatchChapterDetail, which calls this method again.
                batchPresenter.getChapter_detail(chapter.getStringId());
            }
        } else {
            finishBatch();
        }
    }

    private void finishBatch() {
        // Posts the batch's start and size on one key and a null signal on another before closing.
        MBatchOrderBean obj = new MBatchOrderBean();
        obj.setChapterIndex(startChapterIndex);
        obj.setSize(batchSize);
        LiveEventBus.get(ExtraKeys.decode("", ""), MBatchOrderBean.class)
                .post(obj);
        LiveEventBus.get(ExtraKeys.decode("", "")).post(null);
        showToast(R.string.book_download_finish);
        resetSelection();
        hideLoading();
        finish();
    }

    private void resetSelection() {
        selectedItemConfig = null;
        llBatchItemInfo.setVisibility(View.GONE);
        adapter.clearState();
        adapter.notifyDataSetChanged();
    }

    private String formatChapterRange(int startChapterIndex, int size) {
        return String.format(getResources().getString(R.string.chapters_range)
                , startChapterIndex + 1, startChapterIndex + size);
    }

    private void showLoading(boolean disabledClick) {
        mIv_batch_close.setEnabled(false);
        backEnabled = false;
        rlUnlock.setEnabled(false);
        pb_loading.setVisibility(View.VISIBLE);
        mRvBg.setEnabled(false);
        // True shows the loading text used while fetching an option. False shows the text used
        // while an order is being placed.
        if (disabledClick) {
            tvBatchPay.setText(getResources().getString(R.string.btn_batch_loading));
        } else {
            tvBatchPay.setText(getResources().getString(R.string.btn_open_charge));
        }
    }

    private void hideLoading() {
        mIv_batch_close.setEnabled(true);
        backEnabled = true;
        rlUnlock.setEnabled(true);
        pb_loading.setVisibility(View.GONE);
        mRvBg.setEnabled(true);
        // The button text depends only on whether the balance is zero, not on any selected price.
        if (UsersParamModel.getInstance().getBalance() == 0) {
            tvBatchPay.setText(getResources().getString(R.string.btn_batch_add_to_cart));
        } else {
            tvBatchPay.setText(getResources().getString(R.string.btn_batch_unlock));
        }

    }

    private void onUnlockClick(View v) {
        if (insufficientBalance) {
            KPurchaseActivity.startActivity(this);
        } else {
            if (selectedItemConfig == null) {
                showToast(R.string.toast_please_select_chapters);
            } else {
                showLoading(false);
                // Orders with the selected config's id and size; the reply arrives in
                // onBatchOrderSuccess.
                batchPresenter.postBatchOrder(selectedItemConfig.getStringId(),
                        selectedItemConfig.getSize());
            }
        }
    }

    @Override
    public void onBatchError(int errCode) {
        // Only error code 2007 also hides the option list; every error re-enables the controls and
        // goes to the shared failure handler.
        if (errCode == 2007) {
            setPageState(1);
        }
        hideLoading();
        handleDataFail(KBatchChapterActivity.this, errCode);
    }

    @Override
    public void onResultFail(int code) {
        onBatchError(code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        // While loading, the back press is consumed so the screen stays open.
                        // Other keys and actions fall through to the default.
                        if (backEnabled) {
                            return super.onKeyDown(keyCode, event);
                        } else {
                            return true;
                        }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    private String formatOriginalPrice(int price) {
        // Price followed by a space and the currency label.
        return price + " " + getResources().getString(R.string.label_bi_no_punctuation);
    }

    private void onEventRefresh(String msg) {
        refreshBalance();
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_batch_chapter;
    }

    /**
     * 绑定点击事件
     */
    private void bindListeners() {
        mIv_batch_close.setOnClickListener(this::onCloseClick);
        adapter.setOnItemClickListener(this::onItemClick);
        rlUnlock.setOnClickListener(this::onUnlockClick);
    }

    private void onItemClick(View v, int index) {
        if (pb_loading.getVisibility() == View.VISIBLE) {// 正在解锁下一章节
            return;
        }
        requestUnlock(index);
        // Recorded after the request is sent, and only when the progress bar guard lets the tap
        // through.
        selectedIndex = index;
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    public void OnInitToolBar() {

    }

    @Override
    public void onResultSuccess() {

    }

    /** Page states of the other version's screens: 0 loading, 1 failed, 2 content shown. */
    private void setPageState(int state) {
        // Only state 2 shows the list. Other states use INVISIBLE, which keeps its layout space,
        // unlike GONE.
        mRvBg.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
