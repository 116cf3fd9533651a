/*
 * Reading screen that turns a book passed in the intent into paged text. OnModelData reads the
 * book, and it must be set before OnCreateUIView builds the page loader and asks for the
 * catalogue. The sorted catalogue answer becomes the chapter list of mCollBook, which the page
 * loader, the catalogue drawer and the pay dialogs all share. The loader calls back here to fetch
 * open chapters, to report chapter changes and to report the book's end. A locked chapter goes
 * through sign-in, then an order or a price request, then the single or batch pay dialog. A paid
 * range is marked in updateChapterState, which reopens the waiting chapter. Reading time from each
 * onResume to onPause is added to today's total.
 */
package com.galdatro.reader.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookDetail.MChapterBean;
import com.galdatro.reader.bean.bookOrder.MBatchConfigContext;
import com.galdatro.reader.bean.bookOrder.MBatchItemConfig;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.bean.bookOrder.MChapterOrderBean;
import com.galdatro.reader.bean.chapterDetail.MChapterConfig;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.model.MHistoryMag;
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IBatchPayContract$View;
import com.galdatro.reader.network.contract.IReadViewContract$View;
import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.network.presenter.NReaderViewPresenter;
import com.galdatro.reader.ui.reader.ChapterPayDialog;
import com.galdatro.reader.ui.reader.KBatchChapterDialog;
import com.galdatro.reader.ui.reader.KCateAdapter;
import com.galdatro.reader.ui.reader.KEndChapterDialog;
import com.galdatro.reader.ui.reader.KNetPageLoader;
import com.galdatro.reader.ui.reader.NPageLoader;
import com.galdatro.reader.ui.reader.PageMode;
import com.galdatro.reader.ui.reader.PageStyle;
import com.galdatro.reader.ui.reader.PageStyleAdapterK;
import com.galdatro.reader.ui.reader.PageView;
import com.galdatro.reader.ui.reader.ReadSettingUtils;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.KTimeUtils;
import com.galdatro.reader.utils.ReadTimeUtils;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 阅读页: the book's chapters laid out in pages (KNetPageLoader on a PageView), with a menu
 * (catalogue, page style, text size, page mode, night mode, error report) and the same unlock
 * flow for locked chapters as the catalogue.
 */
public class KReadActivity extends SuperActivity implements IReadViewContract$View, IBatchPayContract$View,
        NPageLoader.OnPageChangeListener {

    /**
     * Callbacks of the single-chapter pay dialog: onPayChange moves the user to the batch dialog,
     * and onPayChapter orders one chapter at its catalogue position.
     */
    public interface OnPayChangeListener {
        void onPayChange();

        void onPayChapter(String chapterId, int position);
    }

    /**
     * Callbacks of the batch dialog: a paid range given as a start index and a count, and the end
     * of its downloads.
     */
    public interface OnBatchStateListener {
        void onUpdateState(int start, int size);

        void onFinisDownload();
    }

    /**
     * Filled by the inject call in OnSetupComponent; onDestroy checks for null in case that never
     * ran.
     */
    @Inject
    NReaderViewPresenter mPresenter;
    @Inject
    NReadBatchPresenter mBatchBuyPresenter;

    private DrawerLayout mDlSlide;
    private PageView mPvPage;
    private View mLlBottomMenu;
    private View mLlSetting;
    private TextView mTvNightMode;
    private TextView mTvFont;
    private ListView mLvCategory;

    private KNetPageLoader mPageLoader;
    private KCateAdapter mCateAdapter;
    private PageStyleAdapterK mPageStyleAdapter;
    private ChapterPayDialog mPayDialog;
    private KBatchChapterDialog mBatchDialog;
    private KEndChapterDialog mEndDialog;
    private KLoadingDialog mLoadingDialog;

    /**
     * Taken from the "BookBean" extra; its chapter list is replaced on each catalogue answer and
     * is the list indexed by chapter positions throughout.
     */
    private MRecBean$RecommendBooks mCollBook;
    /**
     * Null until the first catalogue answer arrives.
     */
    private CatalogBean mCatalog;
    private String bookId;
    // set when leaving once the shelf request is answered
    private boolean isExiting;
    /**
     * SystemClock.elapsedRealtime() at the last onResume; the start of the span that onPause adds
     * to today's reading time.
     */
    private long mResumedAt;

    /**
     * Opens at the saved reading record.
     */
    public static void startActivity(Context context, MRecBean$RecommendBooks books) {
        context.startActivity(new Intent(context, KReadActivity.class).putExtra("BookBean", books));
    }

    /**
     * The index is written over the saved record in OnModelData.
     */
    public static void startActivity(Context context, MRecBean$RecommendBooks books, int chapterIndex) {
        context.startActivity(new Intent(context, KReadActivity.class).putExtra("BookBean", books)
                .putExtra("chapterIndex", chapterIndex));
    }

    /** The chapter's text, decrypted where the server marks it encrypted (the catalogue's key). */
    static String chapterText(MChapterDetail detail) {
        // Unencrypted content is returned unchanged.
        if (!detail.isEncrypted()) return detail.getContent();
        // AES in CBC mode with PKCS5 padding, built from fixed key and IV bytes; the plaintext is
        // read as UTF-8.
        AES aes = new AES(Mode.CBC, Padding.PKCS5Padding, "0CpJUm9Qyw8W8jue".getBytes(), "2938728474547129".getBytes());
        return aes.decryptStr(detail.getContent(), CharsetUtil.CHARSET_UTF_8);
    }

    @Override
    protected void OnSetupComponent(AppComponent component) {
        // Fills both injected presenters.
        DaggerNetworkComponent.builder().appComponent(component).build().inject(this);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void OnInitToolBar() {
        setupToobar("");
    }

    @Override
    public void OnModelData() {
        // No fallback: the BookBean extra is required, and both startActivity helpers put it.
        mCollBook = (MRecBean$RecommendBooks) getIntent().getSerializableExtra("BookBean");
        bookId = mCollBook._id;
        toolbar.setTitle(mCollBook.title);
        // a chapter chosen in the catalogue replaces the reading record
        if (getIntent().hasExtra("chapterIndex")) {
            // 0 is only the default of getIntExtra, since hasExtra has just confirmed the key.
            MRepositoryModel.getInstance().skipToChapter(getIntent().getIntExtra("chapterIndex", 0), bookId);
        }
    }

    @Override
    public void OnCreateUIView() {
        // Attached before the first request below, so its answers reach this view.
        mPresenter.attach(this);
        mBatchBuyPresenter.attach(this);
        mDlSlide = findViewById(R.id.read_dl_slide);
        mPvPage = findViewById(R.id.read_pv_page);
        mLlBottomMenu = findViewById(R.id.read_ll_bottom_menu);
        mLlSetting = findViewById(R.id.read_ll_setting);
        mTvNightMode = findViewById(R.id.read_tv_night_mode);
        mTvFont = findViewById(R.id.read_setting_tv_font);
        mLvCategory = findViewById(R.id.read_lv_category);
        // Menus start hidden.
        toggleMenu(false);

        mCateAdapter = new KCateAdapter();
        mLvCategory.setAdapter(mCateAdapter);
        // The loader gets the book before its chapters are known; onShowBookTableSuccess fills
        // them and calls refreshChapterList.
        mPageLoader = new KNetPageLoader(mPvPage, mCollBook);
        mPageLoader.setOnPageChangeListener(this);
        // A tap that closes an open menu reports true from intercept; a center tap opens the menu.
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean intercept() {
                return hideMenu();
            }

            @Override
            public void center() {
                toggleMenu(true);
            }
        });
        initMenu();
        initSetting();
        initDialogs();

        // A balance or premium change redraws any pay dialog that is showing.
        LiveEventBus.get("EVENT_UPDATE_BALANCE", String.class).observe(this, value -> updateDialogs());
        LiveEventBus.get("EVENT_UPDATE_PREMUIM", String.class).observe(this, value -> updateDialogs());
        // back from signing in: the chapters' lock states are the user's now
        LiveEventBus.get("EVENT_UPDATE_BALANCE_FOR_LOGIN", String.class)
                .observe(this, value -> mPresenter.requestBookTable(bookId));
        // Answered in onShowBookTableSuccess, or in onResultFail on error.
        mPresenter.requestBookTable(bookId);
    }

    private void initMenu() {
        findViewById(R.id.read_tv_pre_chapter).setOnClickListener(v -> {
            // Stops at the first chapter.
            if (mPageLoader.getChapterPos() > 0) mPageLoader.skipToChapter(mPageLoader.getChapterPos() - 1);
        });
        findViewById(R.id.read_tv_next_chapter).setOnClickListener(v -> {
            // The catalogue count bounds the jump, so before the catalogue arrives (count 0) the
            // button does nothing.
            if (mPageLoader.getChapterPos() + 1 < mCateAdapter.getCount()) {
                mPageLoader.skipToChapter(mPageLoader.getChapterPos() + 1);
            }
        });
        findViewById(R.id.read_tv_category).setOnClickListener(v -> {
            toggleMenu(false);
            // Scrolls the drawer list to the chapter being read.
            mLvCategory.setSelection(mPageLoader.getChapterPos());
            mDlSlide.openDrawer(GravityCompat.START);
        });
        findViewById(R.id.read_tv_setting).setOnClickListener(v -> {
            toggleMenu(false);
            mLlSetting.setVisibility(View.VISIBLE);
        });
        mTvNightMode.setOnClickListener(v -> setNightMode(!ReadSettingUtils.getInstance().isNightMode()));
        findViewById(R.id.read_tv_report).setOnClickListener(v -> {
            // Without a catalogue there is no item to report.
            if (mCateAdapter.getCount() == 0) return;
            toggleMenu(false);
            KReportChapterActivity.startActivity(this, bookId, mCateAdapter.getItem(mPageLoader.getChapterPos()));
        });
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(GravityCompat.START);
            // The list position is taken as the chapter index.
            mPageLoader.skipToChapter(position);
        });
        updateNightLabel();
    }

    private void initSetting() {
        // Shows the stored size as the raw number that changeTextSize compares with pixel limits.
        mTvFont.setText(String.valueOf(ReadSettingUtils.getInstance().getTextSize()));
        // Each tap moves the size by 2dp, converted to pixels.
        findViewById(R.id.read_setting_tv_font_minus).setOnClickListener(v -> changeTextSize(-ScreenUtils.dpToPx(2)));
        findViewById(R.id.read_setting_tv_font_plus).setOnClickListener(v -> changeTextSize(ScreenUtils.dpToPx(2)));

        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        rvBg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPageStyleAdapter = new PageStyleAdapterK();
        rvBg.setAdapter(mPageStyleAdapter);
        List<Drawable> backgrounds = new ArrayList<>();
        for (PageStyle style : PageStyle.values()) {
            // Night is left out of the swatches; it is reached through the night switch instead.
            if (style != PageStyle.NIGHT) {
                backgrounds.add(new ColorDrawable(ContextCompat.getColor(this, style.getBgColor())));
            }
        }
        mPageStyleAdapter.setPageStyleChecked(ReadSettingUtils.getInstance().getPageStyle());
        mPageStyleAdapter.refreshItems(backgrounds);
        mPageStyleAdapter.setOnItemClickListener((view, pos) -> {
            // The tapped position is read as an index into PageStyle.values().
            PageStyle style = PageStyle.values()[pos];
            ReadSettingUtils.getInstance().setPageStyle(style);
            mPageLoader.setPageStyle(style);
            // a day colour ends the night
            if (ReadSettingUtils.getInstance().isNightMode()) setNightMode(false);
        });

        RadioGroup rgPageMode = findViewById(R.id.read_setting_rg_page_mode);
        ((RadioButton) rgPageMode.getChildAt(ReadSettingUtils.getInstance().getPageMode().ordinal())).setChecked(true);
        rgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button back to its child index, then to the PageMode of that
            // ordinal.
            PageMode mode = PageMode.values()[group.indexOfChild(group.findViewById(checkedId))];
            ReadSettingUtils.getInstance().setPageMode(mode);
            mPageLoader.setPageMode(mode);
        });
    }

    private void initDialogs() {
        mPayDialog = new ChapterPayDialog(this);
        // The batch dialog sends its requests through the batch presenter, whose answers come back
        // through the onBatch methods here.
        mBatchDialog = new KBatchChapterDialog(this, mBatchBuyPresenter);
        mEndDialog = new KEndChapterDialog(this);
        mLoadingDialog = new KLoadingDialog(this);
        mPayDialog.setOnPayChangeListener(new OnPayChangeListener() {
            @Override
            public void onPayChange() {
                // Batch purchase replaces the single-chapter dialog.
                mBatchDialog.show();
                mPayDialog.dismiss();
            }

            @Override
            public void onPayChapter(String chapterId, int position) {
                mPayDialog.dismiss();
                // The loading dialog stays until onShowChapterOrderSuccess or onResultFail
                // dismisses it.
                mLoadingDialog.show();
                mPresenter.postChapterOrder(chapterId, position);
            }
        });
        mBatchDialog.setBatchStateListener(new OnBatchStateListener() {
            @Override
            public void onUpdateState(int start, int size) {
                updateChapterState(start, size);
            }

            @Override
            public void onFinisDownload() {
                // Opens the current chapter only if it was still waiting for text.
                if (!mPageLoader.isChapterOpen()) mPageLoader.openChapter();
            }
        });
    }

    private void toggleMenu(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        toolbar.setVisibility(visibility);
        mLlBottomMenu.setVisibility(visibility);
        // The settings panel is hidden on every call, so showing the menu brings back only the
        // toolbar and the bottom bar.
        mLlSetting.setVisibility(View.GONE);
    }

    /** Closes whatever menu is open; false when none was. */
    private boolean hideMenu() {
        // Either the main menu, judged by the toolbar, or the settings panel counts as open.
        if (toolbar.getVisibility() == View.VISIBLE || mLlSetting.getVisibility() == View.VISIBLE) {
            toggleMenu(false);
            return true;
        }
        return false;
    }

    private void setNightMode(boolean night) {
        ReadSettingUtils.getInstance().setNightMode(night);
        mPageLoader.setNightMode(night);
        // The drawer list is redrawn after the switch.
        mCateAdapter.notifyDataSetChanged();
        updateNightLabel();
    }

    private void updateNightLabel() {
        mTvNightMode.setText(ReadSettingUtils.getInstance().isNightMode() ? R.string.nb_mode_morning : R.string.nb_mode_night);
    }

    private void changeTextSize(int change) {
        int size = ReadSettingUtils.getInstance().getTextSize() + change;
        // Limits are 12dp and 36dp in pixels; on a screen where 1dp is 3px they are 36 and 108, so
        // a plus tap at 108 gives 114 and is ignored.
        if (size < ScreenUtils.dpToPx(12) || size > ScreenUtils.dpToPx(36)) return;
        ReadSettingUtils.getInstance().setTextSize(size);
        mPageLoader.setTextSize(size);
        mTvFont.setText(String.valueOf(size));
    }

    private void updateDialogs() {
        // Only dialogs on screen are refreshed.
        if (mPayDialog.isShowing()) mPayDialog.updateView();
        if (mBatchDialog.isShowing()) mBatchDialog.updateView();
    }

    // ---- the page loader's callbacks

    @Override
    public void onCategoryFinish(List<MChapterBean> chapters) {
        mCateAdapter.refreshItems(chapters);
        // Highlights the chapter the loader is on.
        mCateAdapter.setChapter(mPageLoader.getChapterPos());
    }

    @Override
    public void requestChapters(List<MChapterBean> chapters) {
        // a locked chapter's text is refused: it is asked for once unlocked
        List<MChapterBean> open = new ArrayList<>();
        for (MChapterBean chapter : chapters) {
            if (!NPageLoader.isLocked(chapter)) open.add(chapter);
        }
        // The request holds only the chapters left after the locked ones are removed.
        mPresenter.loadChapter(open);
    }

    @Override
    public void onChapterChange(int pos) {
        // The drawer highlight moves even when the chapter is locked.
        mCateAdapter.setChapter(pos);
        MChapterBean chapter = mCollBook.getBookChapters().get(pos);
        // A locked chapter starts the unlock flow and skips the record, the statistic and the
        // history below.
        if (NPageLoader.isLocked(chapter)) {
            unlockChapter(chapter, pos);
            return;
        }
        // Saves the position, sends the read statistic with the page index and stamps the history;
        // the shelf entry is refreshed only when the book is already collected, so reading alone
        // never shelves it.
        mPageLoader.saveRecord();
        mPresenter.postStatisticRead(chapter.getStringId(), mPageLoader.getPagePos());
        mCollBook.lastReadChapter = chapter.getTitle();
        MHistoryMag.getInstance().add(mCollBook);
        if (MCollectionsModel.getInstance().isCollected(bookId)) {
            MCollectionsModel.getInstance().add(mCollBook);
        }
    }

    @Override
    public void onBookEnd() {
        // The completeness flag is false while the catalogue is missing.
        mEndDialog.setCurrentChapter(mCateAdapter.getItem(mPageLoader.getChapterPos()),
                mCatalog != null && mCatalog.isCompleteBook());
        mEndDialog.show();
    }

    /** The catalogue's unlock flow: sign-in, then the order (auto-subscription) or its price. */
    private void unlockChapter(MChapterBean chapter, int pos) {
        // Signing in posts EVENT_UPDATE_BALANCE_FOR_LOGIN, which reloads the catalogue with this
        // user's lock states.
        if (!UsersParamModel.getInstance().isLogin()) {
            LoginActivity.startActivity(this);
            return;
        }
        // a batch starts after the chapter given, so here with the locked one
        mBatchDialog.setCurChapter(pos - 1, bookId);
        // The batch dialog works on the same shared chapter list.
        mBatchDialog.setChapterList(mCollBook.getBookChapters());
        mLoadingDialog.show();
        // With auto-subscription the chapter is ordered at once; otherwise its price is fetched
        // and shown in the pay dialog.
        if (UsersParamModel.getInstance().getAutoSubscription()) {
            mPresenter.postChapterOrder(chapter.getStringId(), pos);
        } else {
            mPresenter.requestChapterConfig(chapter.getStringId(), pos);
        }
    }

    /** Marks chapters paid (list, saved catalogue, the catalogue screen) and opens the current. */
    private void updateChapterState(int start, int size) {
        List<MChapterBean> chapters = mCollBook.getBookChapters();
        // The loop is clipped to the list: with 10 chapters, start 8 and size 5 mark chapters 8
        // and 9, and the repository gets min(5, 2) = 2, while the event below still carries 5.
        for (int i = start; i < start + size && i < chapters.size(); i++) {
            chapters.get(i).setPayState(1);
        }
        mCateAdapter.notifyDataSetChanged();
        MRepositoryModel.getInstance().updateBookChapter(bookId, start, Math.min(size, chapters.size() - start));
        MBatchOrderBean order = new MBatchOrderBean();
        order.setChapterIndex(start);
        order.setSize(size);
        // Lets other screens update the same range of chapters.
        LiveEventBus.get("EVENT_UPDATE_CHAPTER", MBatchOrderBean.class).post(order);
        // Shows the current chapter if it was waiting on the purchase.
        if (!mPageLoader.isChapterOpen()) mPageLoader.openChapter();
    }

    // ---- the presenters' answers

    @Override
    public void onShowBookTableSuccess(NResult<CatalogBean> result) {
        mCatalog = result.getData();
        // A catalogue without chapters becomes an empty list; chapters are ordered by their order
        // field, and each is flagged when its text is already cached.
        List<MChapterBean> chapters = mCatalog.getChapters() == null ? new ArrayList<>() : mCatalog.getChapters();
        Collections.sort(chapters, (first, second) -> Integer.compare(first.getOrder(), second.getOrder()));
        for (MChapterBean chapter : chapters) {
            chapter.isDownload = MRepositoryModel.isChapterCached(bookId, chapter.getStringId());
        }
        MRepositoryModel.getInstance().saveBookChapter(mCatalog, bookId);
        mCollBook.setBookChapters(chapters);
        mPageLoader.refreshChapterList();
    }

    @Override
    public void onShowChapterDetailSuccess(NResult<MChapterDetail> result) {
        MChapterDetail detail = result.getData();
        // The decrypted text is what gets stored.
        MRepositoryModel.getInstance().saveChapterDetail(bookId, detail.getStringId(), chapterText(detail));
        List<MChapterBean> chapters = mCollBook.getBookChapters();
        for (MChapterBean chapter : chapters) {
            if (chapter.getStringId().equals(detail.getStringId())) chapter.isDownload = true;
        }
        mCateAdapter.notifyDataSetChanged();
        // Only an answer for the current, not yet open chapter opens it; other answers just mark
        // that chapter downloaded.
        if (!mPageLoader.isChapterOpen()
                && chapters.get(mPageLoader.getChapterPos()).getStringId().equals(detail.getStringId())) {
            mPageLoader.openChapter();
        }
    }

    /**
     * Left empty.
     */
    @Override
    public void onDownloadChapterDataSuccess(NResult<MChapterDetail> result) {
    }

    @Override
    public void onShowChapterOrderSuccess(NResult<MChapterOrderBean> result, int position) {
        mLoadingDialog.dismiss();
        // Code 0 brings the new balance and marks the one chapter at this position paid;
        // CODE_UNPAY prompts a recharge; any other code is logged, with a toast for CODE_TOKEN.
        if (result.getCode() == 0) {
            UsersParamModel.getInstance().setBalance(result.getData().getBidBalance());
            updateChapterState(position, 1);
        } else if (result.getCode() == UserConstants.CODE_UNPAY) {
            emptyBalanceTip();
        } else if (result.getCode() == UserConstants.CODE_LOGIN) {
            LoginActivity.startActivity(this);
        } else {
            if (result.getCode() == UserConstants.CODE_TOKEN) {
                ToastUtils.showToast(getString(R.string.str_user_token_tips));
            }
            KEventUtils.logEvent(KEventEnums.ChapterOrderFail, "code", result.getCode() + "");
        }
    }

    @Override
    public void onShowChapterConfigSuccess(NResult<MChapterConfig> result, int position) {
        mLoadingDialog.dismiss();
        if (result.getCode() == 0) {
            MChapterConfig config = result.getData();
            UsersParamModel.getInstance().setBalance(config.getBidBalance());
            UsersParamModel.getInstance().checkUpdateVIP(config.getVip());
            // Auto-subscription places the order after the price answer, unless config.isInvest()
            // is false, in which case the purchase screen opens and the reader closes.
            if (UsersParamModel.getInstance().getAutoSubscription()) {
                if (!config.isInvest()) {
                    KPurchaseActivity.startActivity(this);
                    finish();
                    return;
                }
                mLoadingDialog.show();
                mPresenter.postChapterOrder(config.getStringId(), position);
            } else {
                // Without auto-subscription the price is shown for the user to confirm.
                mPayDialog.setPayChapter(mCollBook.getBookChapters().get(position), config, position);
                mPayDialog.updateView();
                mPayDialog.show();
            }
        } else if (result.getCode() == UserConstants.CODE_LOGIN) {
            LoginActivity.startActivity(this);
        } else {
            if (result.getCode() == UserConstants.CODE_TOKEN) {
                ToastUtils.showToast(getString(R.string.str_user_token_tips));
            }
            KEventUtils.logEvent(KEventEnums.ChapterConfigFail, "code", result.getCode() + "");
        }
    }

    @Override
    public void onResultFail(int code) {
        mLoadingDialog.dismiss();
        // While leaving after the shelf prompt, any failure just finishes the screen.
        if (isExiting) {
            finish();
            return;
        }
        // A chapter still loading is switched to its error state.
        if (mPageLoader.getPageStatus() == NPageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
        handleDataFail(this, code);
    }

    @Override
    public void onResultSuccess() {
        // Only the answer awaited while leaving finishes the screen.
        if (isExiting) finish();
    }

    @Override
    public void onBatchError(int code) {
        mBatchDialog.OnError(code);
    }

    @Override
    public void onBatchConfigSuccess(NResult<MBatchConfigContext> result) {
        mBatchDialog.onBatchConfigResult(result.getData());
    }

    @Override
    public void onBatchOrderSuccess(NResult<MBatchOrderBean> result) {
        mBatchDialog.onBatchOrderResult(result.getData());
    }

    @Override
    public void onBatchItemConfigSuccess(NResult<MBatchItemConfig> result) {
        mBatchDialog.onBatchItemConfigResult(result.getData());
    }

    @Override
    public void onBatchChapterDetail(NResult<MChapterDetail> result) {
        MChapterDetail detail = result.getData();
        // Batch chapters are stored like single ones before the dialog counts them.
        MRepositoryModel.getInstance().saveChapterDetail(bookId, detail.getStringId(), chapterText(detail));
        mBatchDialog.onBatchChapterDetail(detail);
    }

    private void emptyBalanceTip() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.iap_recharge_title))
                .setMessage(getString(R.string.iap_recharge_content))
                .setPositiveButton(getString(R.string.iap_error_ok), (dialog, which) -> KPurchaseActivity.startActivity(this))
                .setNegativeButton(getString(R.string.iap_error_no), null)
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawer, then any menu, and only then leaves or offers to shelve
        // the book.
        if (mDlSlide.isDrawerOpen(GravityCompat.START)) {
            mDlSlide.closeDrawer(GravityCompat.START);
        } else if (!hideMenu()) {
            // Collected books leave without a prompt.
            if (MCollectionsModel.getInstance().isCollected(bookId)) {
                super.onBackPressed();
                return;
            }
            // 加入书架?
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.read_collect_contennt))
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        // The book goes on the local shelf first, and result 101 tells the caller
                        // it was collected.
                        MCollectionsModel.getInstance().add(mCollBook);
                        setResult(101, new Intent().putExtra("RESULT_IS_COLLECTED", true));
                        // A signed-in user also adds it on the server; finishing then waits for
                        // onResultSuccess or onResultFail.
                        if (UsersParamModel.getInstance().isLogin()) {
                            isExiting = true;
                            mPresenter.addBook(bookId);
                        } else {
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.read_cancel), (dialog, which) -> finish())
                    .create().show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loader exists only after OnCreateUIView, hence the null check.
        if (mPageLoader != null) mPageLoader.saveRecord();
        // Today's reading time in milliseconds, read by the welfare center's reading tasks.
        String key = KTimeUtils.getTodyZeroTimeMillis();
        // Adds the span since onResume under today's key: resumed at 10000ms and paused at 70000ms
        // adds 60000ms to the stored total.
        ReadTimeUtils.getInstance().putLong(key, ReadTimeUtils.getInstance().getLong(key, 0) + SystemClock.elapsedRealtime() - mResumedAt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters so late answers stop reaching this screen.
        if (mPresenter != null) mPresenter.detach();
        if (mBatchBuyPresenter != null) mBatchBuyPresenter.detach();
    }
}
