/*
 * Lists the analytics events the app logs. KEventUtils sends each constant by name(), so the
 * identifier text, with its exact case and spelling, is the event name recorded in analytics.
 */
package com.galdatro.reader.utils;

/**
 * The analytics events the app logs through KEventUtils; each is sent under its own name.
 */
public enum KEventEnums {
    /**
     * Renaming a constant changes the event name that gets logged, so existing names stay as they
     * are. Adding a constant needs no other change here. Firebase Analytics event names allow at
     * most 40 characters of letters, digits and underscores, starting with a letter, and every
     * constant here fits that rule.
     */
    AddBookShelfError, AppLinkDialogClose, AppLinkDialogOpenBook, AppLinkDialogShow, AppLinkFail,
    AppLinkGetBookError, AppLinkGetBookSucc, AppLinkSucc, BalanceSuccessful, BannerClick,
    BatchOrderSucc, BillingFail, BillingInit, BillingViewFail, BookDetailError,
    BookShelfInterfaceError, BookShelfInterfaceSucc, BuyOrderError, BuyOrderSucc, ChapterConfigFail,
    ChapterOrderFail, ChapterOrderSucc, ChapterOrderUser, CheckInDayError, CheckInDaySucc,
    CheckListError, CheckListSucc, CommentListError, ConsumelistError, ConsumelistSucc,
    CreateOrderFail, CreateOrderSucc, EeveryDayTask, EeveryDayTaskError, ExpireListError,
    ExpireListSucc, Feedback, FetchFirebaseToken, HomeClassError, HomeClassSucc, HomeInterfaceError,
    HomeInterfaceSucc, HomeJingXuanError, HomeJingXuanSucc, HomeMoreError, HomeMoreSucc,
    HomeRankError, HomeRankSucc, HomeSubPageError, HomeSubPageSucc, HomeSubRankError,
    HomeSubRankSucc, HomeTagsError, HomeTagsSucc, HomeWanBenError, HomeWanBenSucc,
    HomeXianMianError, HomeXianMianSucc, HotError, IAPBalanceError, Install_recommend_book_Error,
    Install_recommend_book_success, LoginError, LoginSucc, MineBalanceError, MsgNotif, NewUserCN,
    NewUserEN, NewUserGiftError, NewUserGiftSucc, NewUserKO, NewUserTask, NewUserTaskError,
    OpenAutoPay, OpenAutoPaySet, OpenChapterList, OpenRead, OpenReadFromHis, OpenReadFromRec,
    OpenReadFromShelf, OpenSearch, OpenSearchError, OpenSearchSucc, PostCommentError,
    PostCommentSucc, ProductListError, PurchaseAndCancel, PurchaseFail, PurchaseSuccessful,
    RequestCreateOrder, RequestIAPBalance, SearchChangeWords, SearchError, SendFeedbackError,
    SendFeedbackSuc, SubCreateOrderSucc, SubFinishSuccessful, TokenError, UserFromAppLink,
    UserNoneAppLink, UserSearchAppLinkHint, UserSearchBook, WealCenterError, WealCenterSucc,
    batchChapterDetailError, batchDownload, fbContentError, getBatchConfigError,
    getBatchItemConfigError, getBookTableError, getChapterDetailError, normalListError,
    postBatchOrderError, postStatisticReadError, zhuanTiError, zhuanTiSucc;
}
