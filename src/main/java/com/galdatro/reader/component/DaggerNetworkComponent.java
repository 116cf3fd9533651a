/*
 * Injects presenters, and in one case the reader API service itself, into screen classes
 * (activities, fragments and one dialog) as the implementation of NetworkComponent. A caller gets
 * a Builder, supplies an AppComponent and calls build(); that AppComponent is the only state the
 * component keeps. Each public inject method passes its target to a private helper, which calls
 * the per-screen MembersInjector classes to assign fields. The values come from private factory
 * methods that construct a new presenter on every call, each taking the ReaderApiService fetched
 * from the AppComponent at that moment and checked for null. Nothing is cached, so no two screens,
 * and no two fields of one screen, ever share a presenter instance.
 */
package com.galdatro.reader.component;

import com.galdatro.reader.base.KSuperRVFragment_MembersInjector;
import com.galdatro.reader.network.presenter.NBookDetailPresenter;
import com.galdatro.reader.network.presenter.NBookListPresenter;
import com.galdatro.reader.network.presenter.NCommentPresenter;
import com.galdatro.reader.network.presenter.NFeedbackPresenter;
import com.galdatro.reader.network.presenter.NHomeLayoutPresenter;
import com.galdatro.reader.network.presenter.NOrderHistoryPresenter;
import com.galdatro.reader.network.presenter.NProfilePresenter;
import com.galdatro.reader.network.presenter.NPurchasePresenter;
import com.galdatro.reader.network.presenter.NReadBatchPresenter;
import com.galdatro.reader.network.presenter.NReaderViewPresenter;
import com.galdatro.reader.network.presenter.NRecommendPresenter;
import com.galdatro.reader.network.presenter.NReportErrorPresenter;
import com.galdatro.reader.network.presenter.NSearchPresenter;
import com.galdatro.reader.network.presenter.NSubCatePresenter;
import com.galdatro.reader.network.presenter.NSubRankPresenter;
import com.galdatro.reader.network.presenter.NTagsListPresenter;
import com.galdatro.reader.network.presenter.NWelfarePresenter;
import com.galdatro.reader.network.presenter.TopCateListPresenter;
import com.galdatro.reader.network.presenter.TopCompletePresenter;
import com.galdatro.reader.network.presenter.TopRankPresenter;
import com.galdatro.reader.ui.activity.BookSubscribeActivity;
import com.galdatro.reader.ui.activity.BookSubscribeActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KBookCatelogActivity;
import com.galdatro.reader.ui.activity.KBookCatelogActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.activity.KBookDetailActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KCommentListActivity;
import com.galdatro.reader.ui.activity.KCommentListActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KCompleteBookActivity;
import com.galdatro.reader.ui.activity.KCompleteBookActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KFeedBackActivity;
import com.galdatro.reader.ui.activity.KFeedBackActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KFreeLimitedActivity;
import com.galdatro.reader.ui.activity.KFreeLimitedActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KHomeMoreActivity;
import com.galdatro.reader.ui.activity.KHomeMoreActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KNormalListActivity;
import com.galdatro.reader.ui.activity.KNormalListActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KPostCommentActivity;
import com.galdatro.reader.ui.activity.KPostCommentActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KPurchaseActivity;
import com.galdatro.reader.ui.activity.KPurchaseActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.activity.KReadActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KReportChapterActivity;
import com.galdatro.reader.ui.activity.KReportChapterActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KSearchActivity;
import com.galdatro.reader.ui.activity.KSearchActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KSettingActivity;
import com.galdatro.reader.ui.activity.KSubCategoryActivity;
import com.galdatro.reader.ui.activity.KSubCategoryActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KTagsListActivity;
import com.galdatro.reader.ui.activity.KTagsListActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KTopCateListActivity;
import com.galdatro.reader.ui.activity.KTopCateListActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KTopRankActivity;
import com.galdatro.reader.ui.activity.KTopRankActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KTopicListActivity;
import com.galdatro.reader.ui.activity.KTopicListActivity_MembersInjector;
import com.galdatro.reader.ui.activity.KUserDetailActivity;
import com.galdatro.reader.ui.activity.KUserDetailActivity_MembersInjector;
import com.galdatro.reader.ui.activity.LoginActivity;
import com.galdatro.reader.ui.activity.LoginActivity_MembersInjector;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.ui.activity.MainActivity_MembersInjector;
import com.galdatro.reader.ui.bookshelf.EditReaderShelfFragment;
import com.galdatro.reader.ui.bookshelf.EditReaderShelfFragment_MembersInjector;
import com.galdatro.reader.ui.bookshelf.KHistoryFragment;
import com.galdatro.reader.ui.bookshelf.RecListFragment;
import com.galdatro.reader.ui.bookshelf.RecListFragment_MembersInjector;
import com.galdatro.reader.ui.home.BookListFragment;
import com.galdatro.reader.ui.home.BookListFragment_MembersInjector;
import com.galdatro.reader.ui.home.HomeLayoutFragment;
import com.galdatro.reader.ui.home.HomeLayoutFragment_MembersInjector;
import com.galdatro.reader.ui.home.KCheckInDialog;
import com.galdatro.reader.ui.home.KCheckInDialog_MembersInjector;
import com.galdatro.reader.ui.home.KSubRankFragment;
import com.galdatro.reader.ui.profile.KCheckInFragment;
import com.galdatro.reader.ui.profile.KCheckInFragment_MembersInjector;
import com.galdatro.reader.ui.profile.KConsumeHistoryFragment;
import com.galdatro.reader.ui.profile.KConsumeHistoryFragment_MembersInjector;
import com.galdatro.reader.ui.profile.KExpireHistoryFragment;
import com.galdatro.reader.ui.profile.KExpireHistoryFragment_MembersInjector;
import com.galdatro.reader.ui.profile.KNewComerFragment;
import com.galdatro.reader.ui.profile.KNewComerFragment_MembersInjector;
import com.galdatro.reader.ui.profile.KProfileFragment;
import com.galdatro.reader.ui.profile.KProfileFragment_MembersInjector;
import com.galdatro.reader.ui.profile.KRechargeHistoryFragment;
import com.galdatro.reader.ui.profile.KRechargeHistoryFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Instances exist only through Builder.build(), because the constructor is private; after
 * construction the object never changes, so repeated inject calls behave the same way every time.
 */
public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * Source of the ReaderApiService. Every factory method and the LoginActivity helper ask it again
   * on each call instead of storing the service, so a screen receives whatever getReaderApiService
   * returns at the moment it is injected.
   */
  private final AppComponent appComponent;

  /**
   * Stores the argument without a null check; Builder.appComponent has already rejected null and
   * build() has already confirmed a value was set, so this constructor can assume a non-null
   * AppComponent.
   */
  private DaggerNetworkComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Returns an empty Builder; appComponent(...) must be called before build(), otherwise build()
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs a new NHomeLayoutPresenter on every call. If getReaderApiService returns null,
   * checkNotNull throws NullPointerException with the given message instead of passing null to the
   * constructor. The MainActivity, KUserDetailActivity, BookListFragment and HomeLayoutFragment
   * helpers all call it, so each of those screens gets its own instance.
   */
  private NHomeLayoutPresenter getNHomeLayoutPresenter() {
    return new NHomeLayoutPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New NWelfarePresenter per call with the same null check on the service. It fills
   * MainActivity's check-in field and the presenter fields of KCheckInFragment, KNewComerFragment
   * and KCheckInDialog.
   */
  private NWelfarePresenter getNWelfarePresenter() {
    return new NWelfarePresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * KBookDetailActivity and KCommentListActivity both take this presenter type, each as a separate
   * object because nothing here is memoized.
   */
  private NBookDetailPresenter getNBookDetailPresenter() {
    return new NBookDetailPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies the main presenter of both KReadActivity and KBookCatelogActivity; the two screens
   * share the type, not the instance.
   */
  private NReaderViewPresenter getNReaderViewPresenter() {
    return new NReaderViewPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fills the batch-buy field of KReadActivity and KBookCatelogActivity, alongside the presenter
   * from the method above.
   */
  private NReadBatchPresenter getNReadBatchPresenter() {
    return new NReadBatchPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KReportChapterActivity helper.
   */
  private NReportErrorPresenter getNReportErrorPresenter() {
    return new NReportErrorPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KSearchActivity helper.
   */
  private NSearchPresenter getNSearchPresenter() {
    return new NSearchPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KTopCateListActivity helper.
   */
  private TopCateListPresenter getTopCateListPresenter() {
    return new TopCateListPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KSubCategoryActivity helper.
   */
  private NSubCatePresenter getNSubCatePresenter() {
    return new NSubCatePresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KTopRankActivity helper.
   */
  private TopRankPresenter getTopRankPresenter() {
    return new TopRankPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves three activities: KCompleteBookActivity, KFreeLimitedActivity and KTopicListActivity.
   * Changing this constructor call changes what all three receive.
   */
  private TopCompletePresenter getTopCompletePresenter() {
    return new TopCompletePresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KFeedBackActivity helper.
   */
  private NFeedbackPresenter getNFeedbackPresenter() {
    return new NFeedbackPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies both KHomeMoreActivity and KTagsListActivity, so those two screens are driven by the
   * same presenter type.
   */
  private NTagsListPresenter getNTagsListPresenter() {
    return new NTagsListPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies both KPurchaseActivity and BookSubscribeActivity.
   */
  private NPurchasePresenter getNPurchasePresenter() {
    return new NPurchasePresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KPostCommentActivity helper; the comment-list screen uses the book-detail
   * presenter instead.
   */
  private NCommentPresenter getNCommentPresenter() {
    return new NCommentPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KNormalListActivity helper.
   */
  private NBookListPresenter getNBookListPresenter() {
    return new NBookListPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KProfileFragment helper.
   */
  private NProfilePresenter getNProfilePresenter() {
    return new NProfilePresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by KHistoryFragment once, and by RecListFragment and EditReaderShelfFragment twice each,
   * so one injection of either of those two builds two recommend presenters.
   */
  private NRecommendPresenter getNRecommendPresenter() {
    return new NRecommendPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only by the KSubRankFragment helper, and only for the inherited KSuperRVFragment field.
   */
  private NSubRankPresenter getNSubRankPresenter() {
    return new NSubRankPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by the recharge, consume and expire history fragments, each calling it twice: once for
   * the inherited field and once for the subclass field.
   */
  private NOrderHistoryPresenter getNOrderHistoryPresenter() {
    return new NOrderHistoryPresenter(Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each inject override has the same shape: it delegates field assignment to the matching private
   * helper, then returns the argument it was given. The caller gets back the same object, already
   * populated, so it can use the return value or ignore it.
   */
  @Override
  public MainActivity inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
    return mainActivity;
  }

  /**
   * LoginActivity is the only target that receives the raw API service rather than a presenter.
   */
  @Override
  public LoginActivity inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
    return loginActivity;
  }

  /**
   * No helper runs for KSettingActivity; the object is returned without any field being assigned.
   */
  @Override
  public KSettingActivity inject(KSettingActivity ksettingActivity) {
    return ksettingActivity;
  }

  @Override
  public KBookDetailActivity inject(KBookDetailActivity kbookDetailActivity) {
    injectKBookDetailActivity(kbookDetailActivity);
    return kbookDetailActivity;
  }

  /**
   * KReadActivity ends up with two presenters; see its helper.
   */
  @Override
  public KReadActivity inject(KReadActivity kreadActivity) {
    injectKReadActivity(kreadActivity);
    return kreadActivity;
  }

  @Override
  public KReportChapterActivity inject(KReportChapterActivity kreportChapterActivity) {
    injectKReportChapterActivity(kreportChapterActivity);
    return kreportChapterActivity;
  }

  @Override
  public KBookCatelogActivity inject(KBookCatelogActivity kbookCatelogActivity) {
    injectKBookCatelogActivity(kbookCatelogActivity);
    return kbookCatelogActivity;
  }

  @Override
  public KSearchActivity inject(KSearchActivity ksearchActivity) {
    injectKSearchActivity(ksearchActivity);
    return ksearchActivity;
  }

  @Override
  public KTopCateListActivity inject(KTopCateListActivity ktopCateListActivity) {
    injectKTopCateListActivity(ktopCateListActivity);
    return ktopCateListActivity;
  }

  @Override
  public KSubCategoryActivity inject(KSubCategoryActivity ksubCategoryActivity) {
    injectKSubCategoryActivity(ksubCategoryActivity);
    return ksubCategoryActivity;
  }

  @Override
  public KTopRankActivity inject(KTopRankActivity ktopRankActivity) {
    injectKTopRankActivity(ktopRankActivity);
    return ktopRankActivity;
  }

  @Override
  public KCompleteBookActivity inject(KCompleteBookActivity kcompleteBookActivity) {
    injectKCompleteBookActivity(kcompleteBookActivity);
    return kcompleteBookActivity;
  }

  @Override
  public KFreeLimitedActivity inject(KFreeLimitedActivity kfreeLimitedActivity) {
    injectKFreeLimitedActivity(kfreeLimitedActivity);
    return kfreeLimitedActivity;
  }

  @Override
  public KTopicListActivity inject(KTopicListActivity ktopicListActivity) {
    injectKTopicListActivity(ktopicListActivity);
    return ktopicListActivity;
  }

  @Override
  public KFeedBackActivity inject(KFeedBackActivity kfeedBackActivity) {
    injectKFeedBackActivity(kfeedBackActivity);
    return kfeedBackActivity;
  }

  @Override
  public KHomeMoreActivity inject(KHomeMoreActivity khomeMoreActivity) {
    injectKHomeMoreActivity(khomeMoreActivity);
    return khomeMoreActivity;
  }

  @Override
  public KTagsListActivity inject(KTagsListActivity ktagsListActivity) {
    injectKTagsListActivity(ktagsListActivity);
    return ktagsListActivity;
  }

  @Override
  public KPurchaseActivity inject(KPurchaseActivity kpurchaseActivity) {
    injectKPurchaseActivity(kpurchaseActivity);
    return kpurchaseActivity;
  }

  /**
   * BookSubscribeActivity is populated with the purchase presenter, the same type as
   * KPurchaseActivity.
   */
  @Override
  public BookSubscribeActivity inject(BookSubscribeActivity bookSubscribeActivity) {
    injectBookSubscribeActivity(bookSubscribeActivity);
    return bookSubscribeActivity;
  }

  @Override
  public KPostCommentActivity inject(KPostCommentActivity kpostCommentActivity) {
    injectKPostCommentActivity(kpostCommentActivity);
    return kpostCommentActivity;
  }

  @Override
  public KCommentListActivity inject(KCommentListActivity kcommentListActivity) {
    injectKCommentListActivity(kcommentListActivity);
    return kcommentListActivity;
  }

  @Override
  public KNormalListActivity inject(KNormalListActivity knormalListActivity) {
    injectKNormalListActivity(knormalListActivity);
    return knormalListActivity;
  }

  @Override
  public KUserDetailActivity inject(KUserDetailActivity kuserDetailActivity) {
    injectKUserDetailActivity(kuserDetailActivity);
    return kuserDetailActivity;
  }

  @Override
  public BookListFragment inject(BookListFragment bookListFragment) {
    injectBookListFragment(bookListFragment);
    return bookListFragment;
  }

  @Override
  public KProfileFragment inject(KProfileFragment kprofileFragment) {
    injectKProfileFragment(kprofileFragment);
    return kprofileFragment;
  }

  /**
   * KHistoryFragment is populated only through its base-class injector.
   */
  @Override
  public KHistoryFragment inject(KHistoryFragment khistoryFragment) {
    injectKHistoryFragment(khistoryFragment);
    return khistoryFragment;
  }

  @Override
  public RecListFragment inject(RecListFragment recListFragment) {
    injectRecListFragment(recListFragment);
    return recListFragment;
  }

  @Override
  public EditReaderShelfFragment inject(EditReaderShelfFragment editReaderShelfFragment) {
    injectEditReaderShelfFragment(editReaderShelfFragment);
    return editReaderShelfFragment;
  }

  @Override
  public KSubRankFragment inject(KSubRankFragment ksubRankFragment) {
    injectKSubRankFragment(ksubRankFragment);
    return ksubRankFragment;
  }

  @Override
  public KCheckInFragment inject(KCheckInFragment kcheckInFragment) {
    injectKCheckInFragment(kcheckInFragment);
    return kcheckInFragment;
  }

  @Override
  public KNewComerFragment inject(KNewComerFragment knewComerFragment) {
    injectKNewComerFragment(knewComerFragment);
    return knewComerFragment;
  }

  /**
   * The dialog is populated the same way as the fragments, through its own MembersInjector.
   */
  @Override
  public KCheckInDialog inject(KCheckInDialog kcheckInDialog) {
    injectKCheckInDialog(kcheckInDialog);
    return kcheckInDialog;
  }

  @Override
  public KRechargeHistoryFragment inject(KRechargeHistoryFragment krechargeHistoryFragment) {
    injectKRechargeHistoryFragment(krechargeHistoryFragment);
    return krechargeHistoryFragment;
  }

  @Override
  public KConsumeHistoryFragment inject(KConsumeHistoryFragment kconsumeHistoryFragment) {
    injectKConsumeHistoryFragment(kconsumeHistoryFragment);
    return kconsumeHistoryFragment;
  }

  @Override
  public KExpireHistoryFragment inject(KExpireHistoryFragment kexpireHistoryFragment) {
    injectKExpireHistoryFragment(kexpireHistoryFragment);
    return kexpireHistoryFragment;
  }

  @Override
  public HomeLayoutFragment inject(HomeLayoutFragment homeLayoutFragment) {
    injectHomeLayoutFragment(homeLayoutFragment);
    return homeLayoutFragment;
  }

  /**
   * Assigns two fields from two presenter types: mPresenter gets a home-layout presenter and
   * mCheckInPresenter gets a welfare presenter. Each is a fresh object, separate from those given
   * to other screens.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, getNHomeLayoutPresenter());
    MainActivity_MembersInjector.injectMCheckInPresenter(instance, getNWelfarePresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The service goes through the same null check as in the factory methods, so a null from
    // AppComponent makes injection fail with NullPointerException rather than leaving readerApi
    // null.
    LoginActivity_MembersInjector.injectReaderApi(instance, Preconditions.checkNotNull(appComponent.getReaderApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private KBookDetailActivity injectKBookDetailActivity(KBookDetailActivity instance) {
    KBookDetailActivity_MembersInjector.injectMPresenter(instance, getNBookDetailPresenter());
    return instance;
  }

  /**
   * Pairs a reader-view presenter with a separate batch-purchase presenter; KBookCatelogActivity
   * below receives the same pair of types, each as new objects.
   */
  private KReadActivity injectKReadActivity(KReadActivity instance) {
    KReadActivity_MembersInjector.injectMPresenter(instance, getNReaderViewPresenter());
    KReadActivity_MembersInjector.injectMBatchBuyPresenter(instance, getNReadBatchPresenter());
    return instance;
  }

  private KReportChapterActivity injectKReportChapterActivity(KReportChapterActivity instance) {
    KReportChapterActivity_MembersInjector.injectMPresenter(instance, getNReportErrorPresenter());
    return instance;
  }

  private KBookCatelogActivity injectKBookCatelogActivity(KBookCatelogActivity instance) {
    KBookCatelogActivity_MembersInjector.injectMPresenter(instance, getNReaderViewPresenter());
    KBookCatelogActivity_MembersInjector.injectMBatchBuyPresenter(instance, getNReadBatchPresenter());
    return instance;
  }

  private KSearchActivity injectKSearchActivity(KSearchActivity instance) {
    KSearchActivity_MembersInjector.injectMPresenter(instance, getNSearchPresenter());
    return instance;
  }

  /**
   * Top-level category listing uses TopCateListPresenter, while the sub-category screen below uses
   * NSubCatePresenter.
   */
  private KTopCateListActivity injectKTopCateListActivity(KTopCateListActivity instance) {
    KTopCateListActivity_MembersInjector.injectMPresenter(instance, getTopCateListPresenter());
    return instance;
  }

  private KSubCategoryActivity injectKSubCategoryActivity(KSubCategoryActivity instance) {
    KSubCategoryActivity_MembersInjector.injectMPresenter(instance, getNSubCatePresenter());
    return instance;
  }

  private KTopRankActivity injectKTopRankActivity(KTopRankActivity instance) {
    KTopRankActivity_MembersInjector.injectMPresenter(instance, getTopRankPresenter());
    return instance;
  }

  private KCompleteBookActivity injectKCompleteBookActivity(KCompleteBookActivity instance) {
    KCompleteBookActivity_MembersInjector.injectMPresenter(instance, getTopCompletePresenter());
    return instance;
  }

  /**
   * The free-limited screen reuses the complete-books presenter type rather than having its own.
   */
  private KFreeLimitedActivity injectKFreeLimitedActivity(KFreeLimitedActivity instance) {
    KFreeLimitedActivity_MembersInjector.injectMPresenter(instance, getTopCompletePresenter());
    return instance;
  }

  /**
   * The topic list also reuses the complete-books presenter type.
   */
  private KTopicListActivity injectKTopicListActivity(KTopicListActivity instance) {
    KTopicListActivity_MembersInjector.injectMPresenter(instance, getTopCompletePresenter());
    return instance;
  }

  private KFeedBackActivity injectKFeedBackActivity(KFeedBackActivity instance) {
    KFeedBackActivity_MembersInjector.injectMPresenter(instance, getNFeedbackPresenter());
    return instance;
  }

  /**
   * The home "more" screen reuses the tags-list presenter type.
   */
  private KHomeMoreActivity injectKHomeMoreActivity(KHomeMoreActivity instance) {
    KHomeMoreActivity_MembersInjector.injectMPresenter(instance, getNTagsListPresenter());
    return instance;
  }

  private KTagsListActivity injectKTagsListActivity(KTagsListActivity instance) {
    KTagsListActivity_MembersInjector.injectMPresenter(instance, getNTagsListPresenter());
    return instance;
  }

  private KPurchaseActivity injectKPurchaseActivity(KPurchaseActivity instance) {
    KPurchaseActivity_MembersInjector.injectMPresenter(instance, getNPurchasePresenter());
    return instance;
  }

  /**
   * Subscription goes through the purchase presenter type, the same as KPurchaseActivity.
   */
  private BookSubscribeActivity injectBookSubscribeActivity(BookSubscribeActivity instance) {
    BookSubscribeActivity_MembersInjector.injectMPresenter(instance, getNPurchasePresenter());
    return instance;
  }

  private KPostCommentActivity injectKPostCommentActivity(KPostCommentActivity instance) {
    KPostCommentActivity_MembersInjector.injectMPresenter(instance, getNCommentPresenter());
    return instance;
  }

  /**
   * The comment list reads through the book-detail presenter type, not NCommentPresenter.
   */
  private KCommentListActivity injectKCommentListActivity(KCommentListActivity instance) {
    KCommentListActivity_MembersInjector.injectMPresenter(instance, getNBookDetailPresenter());
    return instance;
  }

  private KNormalListActivity injectKNormalListActivity(KNormalListActivity instance) {
    KNormalListActivity_MembersInjector.injectMPresenter(instance, getNBookListPresenter());
    return instance;
  }

  /**
   * The user-detail screen reuses the home-layout presenter type.
   */
  private KUserDetailActivity injectKUserDetailActivity(KUserDetailActivity instance) {
    KUserDetailActivity_MembersInjector.injectMPresenter(instance, getNHomeLayoutPresenter());
    return instance;
  }

  /**
   * BookListFragment receives a home-layout presenter, like MainActivity and HomeLayoutFragment.
   */
  private BookListFragment injectBookListFragment(BookListFragment instance) {
    BookListFragment_MembersInjector.injectMPresenter(instance, getNHomeLayoutPresenter());
    return instance;
  }

  private KProfileFragment injectKProfileFragment(KProfileFragment instance) {
    KProfileFragment_MembersInjector.injectMPresenter(instance, getNProfilePresenter());
    return instance;
  }

  /**
   * Only the field declared on KSuperRVFragment is assigned; KHistoryFragment is passed to that
   * injector as a subtype, and no subclass injector is called.
   */
  private KHistoryFragment injectKHistoryFragment(KHistoryFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNRecommendPresenter());
    return instance;
  }

  /**
   * Assigns the inherited field first, then RecListFragment's own mPresenter. The two
   * getNRecommendPresenter calls construct two separate objects, so the base-class field and the
   * subclass field refer to different presenters.
   */
  private RecListFragment injectRecListFragment(RecListFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNRecommendPresenter());
    RecListFragment_MembersInjector.injectMPresenter(instance, getNRecommendPresenter());
    return instance;
  }

  /**
   * Same two-step pattern as RecListFragment: inherited field, then the subclass field, each with
   * its own new recommend presenter.
   */
  private EditReaderShelfFragment injectEditReaderShelfFragment(EditReaderShelfFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNRecommendPresenter());
    EditReaderShelfFragment_MembersInjector.injectMPresenter(instance, getNRecommendPresenter());
    return instance;
  }

  /**
   * Only the inherited KSuperRVFragment field is set, here with a sub-rank presenter.
   */
  private KSubRankFragment injectKSubRankFragment(KSubRankFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNSubRankPresenter());
    return instance;
  }

  /**
   * Check-in fragment, newcomer fragment and check-in dialog all take a welfare presenter, each a
   * new one.
   */
  private KCheckInFragment injectKCheckInFragment(KCheckInFragment instance) {
    KCheckInFragment_MembersInjector.injectMPresenter(instance, getNWelfarePresenter());
    return instance;
  }

  private KNewComerFragment injectKNewComerFragment(KNewComerFragment instance) {
    KNewComerFragment_MembersInjector.injectMPresenter(instance, getNWelfarePresenter());
    return instance;
  }

  private KCheckInDialog injectKCheckInDialog(KCheckInDialog instance) {
    KCheckInDialog_MembersInjector.injectMPresenter(instance, getNWelfarePresenter());
    return instance;
  }

  /**
   * Base-class field first, then the subclass field, each given its own order-history presenter;
   * the consume and expire helpers below follow the same order.
   */
  private KRechargeHistoryFragment injectKRechargeHistoryFragment(KRechargeHistoryFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNOrderHistoryPresenter());
    KRechargeHistoryFragment_MembersInjector.injectMPresenter(instance, getNOrderHistoryPresenter());
    return instance;
  }

  /**
   * Same two-step assignment as the recharge helper, with two new order-history presenters.
   */
  private KConsumeHistoryFragment injectKConsumeHistoryFragment(KConsumeHistoryFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNOrderHistoryPresenter());
    KConsumeHistoryFragment_MembersInjector.injectMPresenter(instance, getNOrderHistoryPresenter());
    return instance;
  }

  /**
   * Same two-step assignment again for the expire-history fragment.
   */
  private KExpireHistoryFragment injectKExpireHistoryFragment(KExpireHistoryFragment instance) {
    KSuperRVFragment_MembersInjector.injectMPresenter(instance, getNOrderHistoryPresenter());
    KExpireHistoryFragment_MembersInjector.injectMPresenter(instance, getNOrderHistoryPresenter());
    return instance;
  }

  /**
   * HomeLayoutFragment receives a new home-layout presenter.
   */
  private HomeLayoutFragment injectHomeLayoutFragment(HomeLayoutFragment instance) {
    HomeLayoutFragment_MembersInjector.injectMPresenter(instance, getNHomeLayoutPresenter());
    return instance;
  }

  /**
   * Collects the single required dependency before a component can be created. build() leaves the
   * stored AppComponent in place, so calling it twice yields two components over the same
   * AppComponent.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called; build() checks it before constructing anything.
     */
    private AppComponent appComponent;

    /**
     * Private so that instances come only from DaggerNetworkComponent.builder().
     */
    private Builder() {
    }

    /**
     * A null argument throws NullPointerException immediately rather than at build(). Calling this
     * again overwrites the earlier value, and it returns this so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NetworkComponent build() {
      // Throws IllegalStateException naming AppComponent if the setter was never called, so a
      // missing dependency fails here instead of later during injection.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNetworkComponent(appComponent);
    }
  }
}
