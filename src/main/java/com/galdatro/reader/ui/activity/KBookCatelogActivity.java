/*
 * Chapter catalogue for one book. It lists the chapters, opens a tapped chapter in the reader,
 * buys locked chapters one at a time or in a batch, and downloads unlocked chapters for offline
 * reading. The catalogue comes from MRepositoryModel's cache or from NReaderViewPresenter, lands
 * in mChapterList sorted by chapter order, and is drawn by TocipCatalogAdapter. Taps are routed by
 * login and pay state to the reader, to login, or to config and order requests. Their callbacks
 * update the balance, mark chapters as paid and persist that. mChapterList and isAscend are shared
 * by every step, and toIndex translates between the list as shown and ascending chapter indexes.
 */
package com.galdatro.reader.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
import com.galdatro.reader.model.MRepositoryModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IBatchPayContract$View;
import com.galdatro.reader.network.contract.IReadViewContract$View;
import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.network.presenter.NReaderViewPresenter;
import com.galdatro.reader.ui.adapter.TocipCatalogAdapter;
import com.galdatro.reader.ui.reader.ChapterPayDialog;
import com.galdatro.reader.ui.reader.KBatchChapterDialog;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ToastUtils;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both view contracts, so each injected presenter reports its results back to this
 * activity.
 */
public class KBookCatelogActivity extends SuperActivity implements IReadViewContract$View, IBatchPayContract$View {


  @BindView(R.id.rl_content_list)
  RelativeLayout rl_content_list;
  @BindView(R.id.rl_download)
  RelativeLayout rl_download;
  @BindView(R.id.rl_list_top)
  RelativeLayout rl_list_top;
  @BindView(R.id.ll_error_view)
  RelativeLayout rl_error_view;

  @BindView(R.id.iv_ascend)
  ImageView iv_ascend;
  @Inject
  NReaderViewPresenter mPresenter;
  @Inject
  NReadBatchPresenter mBatchBuyPresenter;


  @BindView(R.id.lv_content)
  ListView mLvContent;
  @BindView(R.id.tv_chapter_count)
  TextView tv_chapter_count;
  @BindView(R.id.btn_download_state)
  RelativeLayout btn_download_state;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  private ChapterPayDialog mPayDialog;
  private KBatchChapterDialog mBatchDialog;
  private KLoadingDialog mLoadingDialog;

  private TocipCatalogAdapter mTocListAdapter;

  /**
   * Only changed in place (clear, addAll, sort, setPayState), and each change is followed by
   * notifyDataSetChanged on the adapter built over it.
   */
  private List<MChapterBean> mChapterList = new ArrayList();
  private MRecBean$RecommendBooks recommendBooks;
  public AES aes;
  /**
   * Ascending chapter index of the last tapped chapter.
   */
  private int mPos = 0;
  /**
   * List position from which downloadChapter resumes its scan. It counts displayed positions, not
   * ascending indexes.
   */
  private int mCurrentPos = 0;
  private String bookId;
  /**
   * True while the list is sorted by rising order value. The sort comparators and toIndex read it,
   * and the iv_ascend button flips it.
   */
  public boolean isAscend = true;


  /**
   * The book travels as a Serializable extra under "BookBean", which OnModelData reads back. Any
   * other launch must use the same key.
   */
  public static void startActivity(Context context, MRecBean$RecommendBooks books) {
    context.startActivity(new Intent(context, KBookCatelogActivity.class).putExtra("BookBean", books));
  }

  /**
   * Dagger fills mPresenter and mBatchBuyPresenter here. They are used from OnCreateUIView onward,
   * so injection must already have run by then.
   */
  public void OnSetupComponent(AppComponent component) {
    DaggerNetworkComponent.Builder builder = DaggerNetworkComponent.builder();
    builder.appComponent(component);
    builder.build().inject(this);
  }

  public void OnInitToolBar() {
    this.setupToobar(this.getResources().getString(R.string.detail_read_toc));
  }

  /**
   * bookId taken from the extra keys every request, cache lookup and saved record in this screen.
   */
  public void OnModelData() {
    this.recommendBooks = (MRecBean$RecommendBooks) this.getIntent().getSerializableExtra("BookBean");
    bookId = this.recommendBooks._id;
    this.toolbar.setTitle(this.recommendBooks.title);
  }

  @Override
  public int OnGetLayoutId() {
    return R.layout.nactivity_catalogue;
  }

  /**
   * Attaches both presenters, builds the dialogs, wires all listeners and event observers, and
   * only then loads the catalogue. The load is last so that results arriving later find the
   * adapter and dialogs in place.
   */
  public void OnCreateUIView() {
    this.mPresenter.attach(this);
    this.mBatchBuyPresenter.attach(this);
    // decrypts chapter content that the server marks as encrypted
    this.aes = new AES(Mode.CBC, Padding.PKCS5Padding, "0CpJUm9Qyw8W8jue".getBytes(), "2938728474547129".getBytes());
    KEventUtils.logEvent(KEventEnums.OpenChapterList);
    mTocListAdapter = new TocipCatalogAdapter(this, mChapterList, this.bookId);
    this.mLvContent.setAdapter(this.mTocListAdapter);
    mPayDialog = new ChapterPayDialog(this);
    mBatchDialog = new KBatchChapterDialog(this, mBatchBuyPresenter);
    this.mLoadingDialog = new KLoadingDialog(this);
    // "Change" switches from the single-chapter pay dialog to the batch dialog. Paying for one
    // chapter shows the loading dialog and posts the order, whose result arrives in
    // onShowChapterOrderSuccess.
    this.mPayDialog.setOnPayChangeListener(new KReadActivity.OnPayChangeListener() {
      public void onPayChange() {
        mBatchDialog.show();
        mPayDialog.dismiss();
      }

      public void onPayChapter(String chapterId, int position) {
        mPayDialog.dismiss();
        mLoadingDialog.show();
        mPresenter.postChapterOrder(chapterId, position);
      }
    });
    this.mBatchDialog.setBatchStateListener(new KReadActivity.OnBatchStateListener() {
      @Override
      public void onUpdateState(int start, int size) {
        // After a batch purchase, the bought range is marked as paid and saved, then the reader
        // opens at the first bought chapter.
        updateChapterState(start, size);
        KReadActivity.startActivity(KBookCatelogActivity.this, recommendBooks, start);
      }

      @Override
      public void onFinisDownload() {

      }
    });
    this.mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mPos is converted to an ascending index for the reader and the dialogs, while the
        // chapter itself is read at the displayed position the user tapped.
        mPos = toIndex(position);
        MChapterBean chapter = mChapterList.get(position);
        boolean needLogin = chapter.isNeedLogin();
        // Opens the reader when the chapter needs no login or the user is logged in, and its pay
        // state is not -1. A locked chapter seen while logged out goes to login first.
        if ((UsersParamModel.getInstance().isLogin() || !needLogin) && chapter.getPayState() != -1) {
          KReadActivity.startActivity(KBookCatelogActivity.this, recommendBooks, mPos);
        } else if (!UsersParamModel.getInstance().isLogin()) {
          LoginActivity.startActivity(KBookCatelogActivity.this);
        } else {
          // Logged in and locked: the batch dialog gets a copy in ascending order, reversed back
          // when the list is shown descending, so its indexes match mPos.
          mBatchDialog.setCurChapter(mPos, bookId);
          List<MChapterBean> chapters = new ArrayList<>(mChapterList);
          if (!isAscend) Collections.reverse(chapters);
          mBatchDialog.setChapterList(chapters);
          loadingChapterConfig(chapter, mPos);
        }

      }
    });
    this.iv_ascend.setOnClickListener((view) -> {
      if (this.mChapterList != null) {
        this.isAscend = !this.isAscend;
        if (this.isAscend) {
          this.iv_ascend.setImageDrawable(this.getResources().getDrawable(R.mipmap.ic_sort_ascend));
        } else {
          this.iv_ascend.setImageDrawable(this.getResources().getDrawable(R.mipmap.ic_sort_descend));
        }
        // Sorts by getOrder, rising or falling with isAscend, so orders 1,2,3 become 3,2,1 after a
        // toggle to descending.
        Collections.sort(this.mChapterList, new Comparator<MChapterBean>() {
          public int compare(MChapterBean first, MChapterBean second) {
            int order = first.getOrder();
            int order1 = second.getOrder();
            if (order > order1) {
              return isAscend ? 1 : -1;
            } else if (first.getOrder() < second.getOrder()) {
              return isAscend ? -1 : 1;
            } else {
              return 0;
            }
          }
        });
        mTocListAdapter.notifyDataSetChanged();
      }
    });
    // A batch order completed elsewhere marks its chapter range as paid here too.
    LiveEventBus.get("EVENT_UPDATE_CHAPTER", MBatchOrderBean.class).observe(this, new Observer<MBatchOrderBean>() {
      @Override
      public void onChanged(@Nullable MBatchOrderBean orderBean) {
        updateChapterState(orderBean.getChapterIndex(), orderBean.getSize());
        mTocListAdapter.notifyDataSetChanged();
      }
    });
    // Balance and premium changes only refresh whichever pay dialog is currently open. Closed
    // dialogs pick the new values up when next shown.
    LiveEventBus.get("EVENT_UPDATE_BALANCE", String.class).observe(this, new Observer<String>() {
      public void onChanged(@Nullable String value) {
        if (mPayDialog.isShowing()) {
          mPayDialog.updateView();
        }

        if (mBatchDialog.isShowing()) {
          mBatchDialog.updateView();
        }
      }
    });

    LiveEventBus.get("EVENT_UPDATE_PREMUIM", String.class).observe(this, new Observer<String>() {
      public void onChanged(@Nullable String value) {
        if (mPayDialog.isShowing()) {
          mPayDialog.updateView();
        }

        if (mBatchDialog.isShowing()) {
          mBatchDialog.updateView();
        }
      }
    });
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      mPresenter.requestBookTable(bookId);
    });
    // Fetches from the server when the cached catalogue has expired, and otherwise shows the
    // cached chapters as stored, without re-sorting. A null cache entry leaves the list empty.
    if (MRepositoryModel.isCacheExpired(bookId)) {
      mSwipeRefreshLayout.setRefreshing(true);
      mPresenter.requestBookTable(bookId);
    } else {
      CatalogBean bookChapter = MRepositoryModel.getInstance().getBookChapter(bookId);
      if (bookChapter != null) {
        mChapterList.clear();
        mChapterList.addAll(bookChapter.getChapters());
        mTocListAdapter.notifyDataSetChanged();
      }
    }

  }

  /**
   * Does nothing while the catalogue is empty. Confirming restarts the download scan from position
   * 0.
   */
  public void onClick(View view) {
    if (this.mChapterList.size() == 0) return;
    (new AlertDialog.Builder(this))
            .setTitle(this.getResources().getString(R.string.book_download))
            .setMessage(this.getResources().getString(R.string.book_download_conent))
            .setPositiveButton(this.getResources().getString(R.string.book_download_start), (dialog, which) -> {
              KEventUtils.logEvent(KEventEnums.batchDownload, "type", "1");
              this.btn_download_state.setVisibility(View.VISIBLE);
              this.mCurrentPos = 0;
              downloadChapter();
            })
            .setNegativeButton(this.getResources().getString(R.string.book_download_cancel), (dialog, which) -> {

            }).create().show();
  }

  /**
   * Downloads one chapter per call. It finds the first chapter from mCurrentPos that is neither
   * pay state -1 nor downloaded, requests its content and returns. onShowChapterDetailSuccess
   * calls this again, so the chain walks the whole list. For five chapters where 0 and 1 are
   * downloaded and 2 is locked, it requests 3, then 4, then shows the finished toast.
   */
  public void downloadChapter() {
    for (int pos = mCurrentPos; pos < mChapterList.size(); pos++) {
      MChapterBean chapter = mChapterList.get(pos);
      boolean locked = chapter.getPayState() == -1;
      if (!locked && !chapter.isDownload) {
        // Keeps the chapter being fetched visible on screen.
        mLvContent.smoothScrollToPosition(pos);
        this.mCurrentPos = pos;
        this.mPresenter.requestBookDetail(chapter.getStringId());
        return;
      }
    }

    // Reached only when no downloadable chapter remains.
    btn_download_state.setVisibility(View.GONE);
    ToastUtils.showToast(getString(R.string.str_chapter_download_finish));


  }

  /**
   * With auto-subscription on, the chapter is ordered straight away. Otherwise its config is
   * fetched first, so the pay dialog can show the price.
   */
  public void loadingChapterConfig(MChapterBean chapter, int position) {
    if (!UsersParamModel.getInstance().isLogin()) {
      this.login();
    } else {
      mLoadingDialog.show();
      if (UsersParamModel.getInstance().getAutoSubscription()) {
        mPresenter.postChapterOrder(chapter.getStringId(), position);
      } else {
        mPresenter.requestChapterConfig(chapter.getStringId(), position);
      }

    }
  }

  /**
   * Chapter index (ascending order, as the reader, the dialogs and the saved catalogue count) of
   * a list position, and back: the list shows the chapters descending after iv_ascend.
   */
  private int toIndex(int position) {
    return isAscend ? position : mChapterList.size() - 1 - position;
  }

  /**
   * Marks a range of ascending indexes as paid. For example, with 10 chapters shown descending,
   * start 3 and size 2 mark list positions 6 and 5; shown ascending, they mark positions 3 and 4.
   * The same start and size are then saved to the repository copy of the catalogue.
   */
  private void updateChapterState(int start, int size) {
    int end = start + size;
    for (int i = start; i < end; i++) {
      mChapterList.get(toIndex(i)).setPayState(1);
    }
    mTocListAdapter.notifyDataSetChanged();
    MRepositoryModel.getInstance().updateBookChapter(recommendBooks._id,start,size);
  }


  /**
   * Replaces the whole list with the server catalogue, sorts it in the current direction,
   * refreshes download flags, updates the count label, and caches the catalogue for the next
   * visit.
   */
  @Override
  public void onShowBookTableSuccess(NResult<CatalogBean> result) {
    CatalogBean catalog = result.getData();

    mChapterList.clear();
    mChapterList.addAll(catalog.getChapters());
    Collections.sort(mChapterList, new Comparator<MChapterBean>() {
      public int compare(MChapterBean first, MChapterBean second) {

        if (first.getOrder() > second.getOrder()) {
          return isAscend ? 1 : -1;
        } else if (first.getOrder() < second.getOrder()) {
          return isAscend ? -1 : 1;
        } else {
          return 0;
        }
      }
    });
    checkDownload();
    mTocListAdapter.notifyDataSetChanged();
    mSwipeRefreshLayout.setRefreshing(false);
    String countText = String.format(this.getResources().getString(R.string.read_chapter_count), catalog.getTotal());
    tv_chapter_count.setText(countText);
    MRepositoryModel.getInstance().saveBookChapter(catalog, bookId);
  }


  /**
   * Only flags chapters whose content is already cached. Chapters with pay state -1, or already
   * flagged as downloaded, are left as they are.
   */
  public void checkDownload() {
    for (int i = 0; i < mChapterList.size(); i++) {
      MChapterBean chapter = mChapterList.get(i);
      boolean locked = chapter.getPayState() == -1;
      if (!locked && !chapter.isDownload) {
        if (MRepositoryModel.isChapterCached(bookId, chapter.getStringId())) {
          chapter.isDownload = true;
        } else {
          chapter.isDownload = false;
        }
      }
    }


  }


  /**
   * Decrypts the content when the server flags it as encrypted, saves it under the book and
   * chapter id, refreshes the flags, then continues the download chain.
   */
  public void onShowChapterDetailSuccess(NResult<MChapterDetail> result) {

    MChapterDetail detail = result.getData();
    String content = detail.getContent();
    if (detail.isEncrypted()) {
      content = this.aes.decryptStr(content, CharsetUtil.CHARSET_UTF_8);
    }
    MRepositoryModel.getInstance().saveChapterDetail(recommendBooks._id, detail.getStringId(), content);

    checkDownload();
    mTocListAdapter.notifyDataSetChanged();
    downloadChapter();
  }

  public void onDownloadChapterDataSuccess(NResult<MChapterDetail> result) {

  }

  /**
   * Always hides the loading dialog first. Code 0 stores the new balance, marks that one chapter
   * as paid, and opens the reader at it.
   */
  public void onShowChapterOrderSuccess(NResult<MChapterOrderBean> result, int position) {
    mLoadingDialog.dismiss();
    if (result.getCode() == 0) {
      MChapterOrderBean order = result.getData();
      UsersParamModel.getInstance().setBalance(order.getBidBalance());
      this.updateChapterState(position, 1);
      KReadActivity.startActivity(this, recommendBooks, position);
    } else if (result.getCode() == UserConstants.CODE_UNPAY) {
      this.emptyBalanceTip();
    } else if (result.getCode() == UserConstants.CODE_LOGIN) {
      this.login();
    } else if (result.getCode() == UserConstants.CODE_TOKEN) {
      ToastUtils.showToast(getString(R.string.str_user_token_tips));
      KEventUtils.logEvent(KEventEnums.ChapterOrderFail, "code", result.getCode() + "");
    } else {
      KEventUtils.logEvent(KEventEnums.ChapterOrderFail, "code", result.getCode() + "");
    }
  }

  /**
   * Code 0 updates balance and VIP state first. With auto-subscription on, the chapter is ordered
   * unless config reports isInvest as false; in that case the purchase screen opens and this
   * catalogue closes. Otherwise the pay dialog shows the chapter at toIndex(position). Every
   * non-success branch hides the loading dialog.
   */
  public void onShowChapterConfigSuccess(NResult<MChapterConfig> result, int position) {
    if (result.getCode() == 0) {
      MChapterConfig config = result.getData();
      UsersParamModel.getInstance().setBalance(config.getBidBalance());
      UsersParamModel.getInstance().checkUpdateVIP(config.getVip());
      if (UsersParamModel.getInstance().getAutoSubscription()) {
        if (!config.isInvest()) {
          mLoadingDialog.dismiss();
          KPurchaseActivity.startActivity(this);
          this.finish();
          return;
        }

        this.mPresenter.postChapterOrder(config.getStringId(), position);
      } else {

        mLoadingDialog.dismiss();
        Log.d("PageView", "showChapterConfigResult pos:" + config.getChapterIndex() + "\n");
        mPayDialog.setPayChapter(mChapterList.get(toIndex(position)), config, position);
        mPayDialog.updateView();
        mPayDialog.show();

      }
    } else if (result.getCode() == UserConstants.CODE_LOGIN) {
      mLoadingDialog.dismiss();
      this.login();
    } else if (result.getCode() == UserConstants.CODE_TOKEN) {
      mLoadingDialog.dismiss();
      ToastUtils.showToast(getString(R.string.str_user_token_tips));
      KEventUtils.logEvent(KEventEnums.ChapterOrderFail, "code", result.getCode() + "");
    } else {
      mLoadingDialog.dismiss();
      KEventUtils.logEvent(KEventEnums.ChapterConfigFail, "code", result.getCode() + "");
    }
  }

  @Override
  public void onResultFail(int code) {
    mLoadingDialog.dismiss();
    mSwipeRefreshLayout.setRefreshing(false);
    btn_download_state.setVisibility(View.GONE);
    rl_error_view.setVisibility(View.VISIBLE);
    rl_content_list.setVisibility(View.GONE);
    rl_download.setVisibility(View.GONE);
    rl_list_top.setVisibility(View.GONE);

    if (code == UserConstants.CODE_TOKEN) {
      ToastUtils.showToast(getString(R.string.str_user_token_tips));
    } else if (code == UserConstants.CODE_Network) {
      ToastUtils.showToast(getString(R.string.str_chapter_network_error));
    } else {
      ChapterError();
    }
  }

  @Override
  public void onResultSuccess() {
    rl_error_view.setVisibility(View.GONE);
    rl_content_list.setVisibility(View.VISIBLE);
    rl_download.setVisibility(View.VISIBLE);
    rl_list_top.setVisibility(View.VISIBLE);
  }

  public void ChapterError() {
    mSwipeRefreshLayout.setRefreshing(false);
    mLoadingDialog.dismiss();
    btn_download_state.setVisibility(View.GONE);
    ToastUtils.showToast(getString(R.string.str_chapter_network_error));

  }

  /**
   * The batch callbacks below pass results straight to the batch dialog, which runs the batch
   * purchase flow.
   */
  public void onBatchError(int code) {
    this.mBatchDialog.OnError(code);
  }

  public void onBatchConfigSuccess(NResult<MBatchConfigContext> result) {
    this.mBatchDialog.onBatchConfigResult(result.getData());
  }

  public void onBatchOrderSuccess(NResult<MBatchOrderBean> result) {
    this.mBatchDialog.onBatchOrderResult(result.getData());
  }

  public void onBatchItemConfigSuccess(NResult<MBatchItemConfig> result) {
    this.mBatchDialog.onBatchItemConfigResult(result.getData());
  }

  /**
   * Batch downloads are decrypted and saved the same way as single downloads before the dialog
   * sees them.
   */
  public void onBatchChapterDetail(NResult<MChapterDetail> result) {
    MChapterDetail detail = result.getData();
    String content = detail.getContent();
    if (detail.isEncrypted()) {
      content = this.aes.decryptStr(content, CharsetUtil.CHARSET_UTF_8);
    }
    MRepositoryModel.getInstance().saveChapterDetail(recommendBooks._id, detail.getStringId(), content);

    this.mBatchDialog.onBatchChapterDetail(detail);
  }

  /**
   * Content may have been cached in the reader meanwhile, so the download flags are rechecked on
   * each return. The adapter check skips this before setup has run.
   */
  protected void onResume() {
    super.onResume();
    if (this.mTocListAdapter != null) {
      checkDownload();
      mTocListAdapter.notifyDataSetChanged();
    }

  }

  /**
   * Detaching stops the presenters from calling back into a destroyed activity.
   */
  protected void onDestroy() {
    super.onDestroy();
    if (this.mPresenter != null) {
      this.mPresenter.detach();
    }

    if (this.mBatchBuyPresenter != null) {
      this.mBatchBuyPresenter.detach();
    }

  }

  private void login() {
    LoginActivity.startActivity(this);
  }

  /**
   * Positive choice opens the purchase screen; negative only closes the dialog.
   */
  private void emptyBalanceTip() {
    (new AlertDialog.Builder(this))
            .setTitle(this.getResources().getString(R.string.iap_recharge_title))
            .setMessage(this.getResources().getString(R.string.iap_recharge_content))
            .setPositiveButton(this.getResources().getString(R.string.iap_error_ok), (dialog, which) -> {
              KPurchaseActivity.startActivity(this);
            })
            .setNegativeButton(this.getResources().getString(R.string.iap_error_no), (dialog, which) -> {
            }).create().show();
  }
}
