/*
 * Declares the book server's HTTP endpoints for Retrofit, which MainApiService turns into a live
 * implementation with Gson conversion and RxJava call adaptation. Every method returns an rx
 * Observable of NResult, typed with a payload bean where the response carries data and left raw
 * where only the result matters. All arguments go as URL query parameters or path segments,
 * including those of POST calls, so no request here has a body. Each leading slash makes the path
 * absolute on the server's host, replacing any path in the base URL.
 */
package com.galdatro.reader.network;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.KGiftFansRankItemBean;
import com.galdatro.reader.bean.LoginLineBean;
import com.galdatro.reader.bean.MBalanceBean;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.MCategoryBean;
import com.galdatro.reader.bean.MConsumeListBean;
import com.galdatro.reader.bean.MGiftsItemBean;
import com.galdatro.reader.bean.MProductsBean;
import com.galdatro.reader.bean.MRechargeListBean;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.bookDetail.CatalogBean;
import com.galdatro.reader.bean.bookDetail.MAuthorBean;
import com.galdatro.reader.bean.bookDetail.MAuthorListBean;
import com.galdatro.reader.bean.bookDetail.MBookBean;
import com.galdatro.reader.bean.bookDetail.MBookSeries;
import com.galdatro.reader.bean.bookDetail.MCommentListBean;
import com.galdatro.reader.bean.bookDetail.MRebookList;
import com.galdatro.reader.bean.bookFetured.FeaturedParentBean;
import com.galdatro.reader.bean.bookOrder.MBatchConfigContext;
import com.galdatro.reader.bean.bookOrder.MBatchItemConfig;
import com.galdatro.reader.bean.bookOrder.MBatchOrderBean;
import com.galdatro.reader.bean.bookOrder.MChapterOrderBean;
import com.galdatro.reader.bean.bookOrder.MOrderBean;
import com.galdatro.reader.bean.bookTopic.MTopicListBean;
import com.galdatro.reader.bean.chapterDetail.MChapterConfig;
import com.galdatro.reader.bean.chapterDetail.MChapterDetail;
import com.galdatro.reader.bean.chartRank.MChartBean;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeMoreBean;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;
import com.galdatro.reader.bean.messageCenter.KMessageListItemBean;
import com.galdatro.reader.bean.newUser.MNewUserGiftBean;
import com.galdatro.reader.bean.search.MSearchBean;
import com.galdatro.reader.bean.wealCenter.MDailyCheckBean;
import com.galdatro.reader.bean.wealCenter.MGiftsCenterBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Calling a method only builds an Observable; the request is sent when it is subscribed, and sent
 * again on each further subscription.
 */
public interface DeerRequestAPI {


    /**
     * Sends the book under the bookId query and answers with DPBookData, whereas getBookDetailNew
     * sends it as id and answers with MBookBean.
     */
    @GET("/dp/book")
    Observable<NResult<DPBookData>> getBookDetailApplink(
            @Query("bookId") String bookId);


    /**
     * Returns the CatalogBean shape that MRepositoryModel.saveBookChapter stores as
     * chapterlist.dat and updateBookChapter later rewrites.
     */
    @GET("/book_table")
    Observable<NResult<CatalogBean>> getBookTable(@Query("id") String id);

    //主页头
    @GET("/home2")
    Observable<NResult<MHomeHeaderLayout>> getHome2(@Query("gender") int gender);

    //主页标签
    @GET("/home2/{tabCode}")
    Observable<NResult<MHomeTabLayout>> getHomeTab(@Path("tabCode") String cat);

    /**
     * Chapter text and chapter config are two separate calls keyed by the same chapter id string.
     */
    @GET("/chapter_detail")
    Observable<NResult<MChapterDetail>> getChapterDetail(@Query("id") String id);

    @GET("/chapter_config")
    Observable<NResult<MChapterConfig>> getChapterConfig(@Query("id") String id);

    //登录 下单
    @POST("/login/line")
    Observable<NResult<LoginLineBean>> loginLine(@Query("token") String token);

    /**
     * Buys one chapter. The batch calls below instead take a start chapterId plus a size, and
     * getBatchItemConfig can be asked about the same pair before postBatchOrder is sent.
     */
    @POST("/chapter_order")
    Observable<NResult<MChapterOrderBean>> postChapterOrder(@Query("id") String id);

    //单章批量化购买
    @GET("/chapter_batch_order_config/single")
    Observable<NResult<MBatchItemConfig>> getBatchItemConfig(@Query("chapterId") String id, @Query("size") int size);

    //批量购买配置文
    @GET("/chapter_batch_order_config_1")
    Observable<NResult<MBatchConfigContext>> getBatchConfig();

    //单章批量化购买
    @POST("/chapter_batch_order")
    Observable<NResult<MBatchOrderBean>> postBatchOrder(@Query("chapterId") String id, @Query("size") int size);

    //动态礼品
    @GET("/gift/center")
    Observable<NResult<MGiftsCenterBean>> getGiftCenterList();

    //动态礼品
    @GET("/gift/new_user")
    Observable<NResult<MNewUserGiftBean>> getNewUserGiftList();
    /**
     * These gift calls take no arguments, so each request differs only by what the OkHttpClient
     * passed to MainApiService adds.
     */
    @POST("/gift/daily_check")
    Observable<NResult<MDailyCheckBean>> getDailyCheck();

    @POST("/gift/daily_check_list")
    Observable<NResult<MGiftsCenterBean>> getDaily_check_list();

    /**
     * The int argument is sent under the query name giftCode.
     */
    @POST("/gift/add")
    Observable<NResult<MDailyCheckBean>> getGiftAdd(@Query("giftCode") int gifCode);
    //用户余额
    @GET("/balance")
    Observable<NResult<MBalanceBean>> getBalance();

    //搜索热词
    @GET("/hot_search_words")
    Observable<NResult<List<String>>> getHotWord(@Query("gender") int gender);

    //搜索输入
    @GET("/search")
    Observable<NResult<List<MSearchBean>>> searchBooksNew(@Query("q") String name,@Query("page") int page);

    //首页更多
    @GET("/module")
    Observable<NResult<MHomeMoreBean>> getHomeMore(@Query("moduleType") String moduleType,
                                                   @Query("gender") int gender,
                                                   @Query("page") int page);

   //查看模块
    @GET("/module2/{moduleCode}")
    Observable<NResult<MHomeMoreBean>> getModule( @Path("moduleCode")String moduleCode, @Query("page") int page);

    // 获取分类
    @GET("/category")
    Observable<NResult<List<MCategoryBean>>> getCategoryListNew(@Query("gender") int gender);

    // 根据分类id获取书籍
    @GET("/category/{id}")
    Observable<NResult<List<MSubBookBean>>> getSubCategoryListNew(@Path("id") long sex,@Query("page") int page);

    /**
     * jingxuan and xianmian share the gender and page parameters and the FeaturedParentBean
     * response, and differ only in path.
     */
    @GET("/jingxuan")
    Observable<NResult<FeaturedParentBean>> getTopFeaturedList(@Query("gender") int gender, @Query("page") int page);

    @GET("/xianmian")
    Observable<NResult<FeaturedParentBean>> getTopFeaturedListXianMian(@Query("gender") int gender, @Query("page") int page);

    //百强榜
    @GET("/chart")
    Observable<NResult<List<MChartBean>>> getChart();
    /**
     * The first argument fills {rankingId} in the path and the int argument is sent as the gender
     * query, whatever the parameter names say.
     */
    @GET("/chart/{rankingId}")
    Observable<NResult<List<MSubBookBean>>> getSubChart(@Path("rankingId") String gender, @Query("gender") int sort);

    // 专题
   @GET("/zhuanti/{id}")
    Observable<NResult<MTopicListBean>> getZhuanTi(@Path("id") String id);

    //书评评论
    @GET("/comment/book_comment_list")
    Observable<NResult<MCommentListBean>> getCommentList(@Query("bookId") String bookId,@Query("page") int page,@Query("sort") int sort,@Query("from") int from);

    // 完本
    @GET("/wanben")
    Observable<NResult<List<MSubBookBean>>> getWanBen(@Query("gender")int gender,@Query("page") int page);

    //购物车
    @GET("/product_list")
    Observable<NResult<MProductsBean>> getProductList();

    @POST("/product_create_order")
    Observable<NResult<MOrderBean>> getCreate_order(@Query("productId") String productId);

    /**
     * The recharge, expiry and consume lists each page with a single int page query; the first two
     * share MRechargeListBean.
     */
    @GET("/recharge_list")
    Observable<NResult<List<MRechargeListBean>>> getRecharge_list(@Query("page") int page);

    @GET("/expire_list")
    Observable<NResult<List<MRechargeListBean>>> getExpire_list(@Query("page") int page);

    @GET("/consume_list")
    Observable<NResult<List<MConsumeListBean>>> getConsume_list(@Query("page") int page);

        //进入首页推荐书籍
    @GET("/install_recommend_books")
    Observable<NResult<List<MBookShelf>>> getInstall_recommend_books(@Query("gender") int gender);

    //加入书架
    @POST("/shelf/add_book")
    Observable<NResult> addShelfBook(@Query("bookIds") String bookIds);

    //删除书架
    @GET("/shelf/remove_book")
    Observable<NResult> removeShelfBook(@Query("bookIds") String bookIds);

    //书架书籍列表
    @GET("/shelf/books")
    Observable<NResult<List<MBookShelf>>> getShelfBooks();

    //书籍详情
    @GET("/book")
    Observable<NResult<MBookBean>> getBookDetailNew(@Query("id") String id);

    /**
     * The read statistics travel as one content string in the query, so the whole payload becomes
     * part of the request URL and is URL-encoded by Retrofit.
     */
    @POST("/statistic/read")
    Observable<NResult> postStatisticRead(@Query("content") String content);

    /**
     * Like and unlike are separate endpoints keyed by a numeric comment id, not a single toggle.
     */
    @POST("/comment/comment_like")
    Observable<NResult> postCommentLike(@Query("commentId") long id);

    @POST("/comment/comment_unlike")
    Observable<NResult> postCommentUnLike(@Query("commentId") long id);

    /**
     * Chapter feedback sends the chapter id, an int index and free text, all in the query string.
     */
    @POST("/feedback_chapter")
    Observable<NResult> postFeedbackChapter(@Query("chapterId") String id,@Query("index") int index, @Query("content") String content);

    /**
     * The score is an int sent alongside the comment text; no range is enforced on this side.
     */
    @POST("/comment/book_post")
    Observable<NResult> post_comment(@Query("bookId") String bookId,@Query("score") int score,@Query("content") String content);

    ///标签方式增加查看更多功能
    @GET("/tag/list")
    Observable<NResult<Object>> getBookTagsList(@Query("tagId") String tagId,@Query("page") int page);

    //注册推送设备
    @POST("/user/register_device_token")
    Observable<NResult> register_device_token(@Query("deviceToken") String deviceToken,
                                              @Query("dp") String dp,
                                              @Query("installTs") long installTs);

    //反馈
    @POST("/feedback")
    Observable<NResult> getFeedBack(@Query("content") String content);

    // The other version's screens: account deletion, authors, gifts for a book, what follows a
    // book's last chapter, series and the message center.
    @POST("/user/delete_account")
    Observable<NResult> deleteAccount();

    /**
     * Author lookup, follow and unfollow all send the author under the id query.
     */
    @GET("/author")
    Observable<NResult<MAuthorBean>> getAuthorDetail(@Query("id") String authorId);

    @GET("/author/list")
    Observable<NResult<MAuthorListBean>> getAuthorList(@Query("page") int page);

    @POST("/author/follow")
    Observable<NResult> followAuthor(@Query("id") String authorId);

    @POST("/author/unfollow")
    Observable<NResult> unfollowAuthor(@Query("id") String authorId);

    @GET("/gift/list")
    Observable<NResult<List<MGiftsItemBean>>> getGiftList();

    /**
     * Sends count copies of one gift to a book; count is passed through exactly as given.
     */
    @POST("/gift/send")
    Observable<NResult> sendGift(@Query("bookId") String bookId, @Query("giftId") String giftId,
                                 @Query("count") int count);

    /**
     * The int type is sent as given and selects which ranking the server returns.
     */
    @GET("/gift/fans_rank")
    Observable<NResult<List<KGiftFansRankItemBean>>> getFansRank(@Query("bookId") String bookId,
                                                                 @Query("type") int type);

    /**
     * Both last_chapter and urge identify the book by the id query, not bookId.
     */
    @GET("/book/last_chapter")
    Observable<NResult<MRebookList>> getLastChapterBooks(@Query("id") String bookId);

    @POST("/book/urge")
    Observable<NResult> urgeAuthor(@Query("id") String bookId);

    @GET("/series")
    Observable<NResult<MBookSeries>> getSeries(@Query("id") String seriesId);

    /**
     * Messages page by an int page, while markMessageRead uses the long message id.
     */
    @GET("/message/list")
    Observable<NResult<List<KMessageListItemBean>>> getMessageList(@Query("page") int page);

    @POST("/message/read")
    Observable<NResult> markMessageRead(@Query("id") long messageId);

    /**
     * The purchase data, its signature and the long orderId are all query parameters, so they
     * appear in the request URL. The response reuses MBalanceBean, the same type getBalance
     * returns.
     */
    @POST("/android_after_buy")
    Observable<NResult<MBalanceBean>>   getBuy(@Query("dataSignature") String dataSignature,
                                               @Query("purchaseData") String purchaseData,
                                               @Query("orderId") long orderId);

    /**
     * Takes only the token that register_device_token sent, without the dp and installTs values.
     */
    @POST("/user/unregister_device_token")
    Observable<NResult> unregister_device_token(@Query("deviceToken") String deviceToken);


}
