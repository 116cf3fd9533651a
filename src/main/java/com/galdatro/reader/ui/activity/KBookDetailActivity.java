/*
 * Shows one book's detail screen: cover, metadata, serial status, tags, recommended books and a
 * comment preview, plus actions to add to the shelf, read, open the catalogue and post or like
 * comments. OnModelData reads the book id from the Intent and attaches the injected presenter.
 * OnCreateUIView ends by requesting the details with that id, so it relies on both. The presenter
 * answers through onShowBookSuccess, onShowCommentListSuccess, onResultSuccess and onResultFail.
 * The MRecBean$RecommendBooks record built from the detail is what the shelf, history, catalogue
 * and reader all receive.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.bookDetail.MBookBean;
import com.galdatro.reader.bean.bookDetail.MComment;
import com.galdatro.reader.bean.bookDetail.MCommentListBean;
import com.galdatro.reader.bean.bookDetail.NBookTag;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.CoverHandle;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.model.MHistoryMag;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IBookDetailContract$View;
import com.galdatro.reader.network.presenter.NBookDetailPresenter;
import com.galdatro.reader.ui.adapter.KCommentAdapter;
import com.galdatro.reader.ui.adapter.KRecBookListAdapter;
import com.galdatro.reader.ui.adapter.KTagsListAdapter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.ScreenUtils;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.utils.TextViewLinesUtil;
import com.galdatro.reader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 小说详情信息
 */

public class KBookDetailActivity extends SuperActivity implements IBookDetailContract$View, OnRvItemClickListener<Object> {

    /**
     * Extra key under which startActivity stores the book id and OnModelData reads it back.
     */
    public static String INTENT_BOOK_ID = "bookId";

    //书籍描述信息
    @BindView(R.id.mTvlongIntro)
    TextView mTvlongIntro;
    //书籍详情简介布局
    @BindView(R.id.rl_editor_content)
    RelativeLayout rl_editor_content;
    //推荐编辑
    @BindView(R.id.tv_editor_value)
    TextView tv_editor_value;
    //作者：
    @BindView(R.id.mTvAuther)
    TextView mTvAuther;
    //总字数:58.9万字
    @BindView(R.id.mTvWordCount)
    TextView mTvWordCount;
    //图书标题
    @BindView(R.id.mTvBookTitle)
    TextView mTvBookTitle;
    //加入书架按钮
    @BindView(R.id.mBtnJoinCollection)
    Button mBtnJoinCollection;
    //开始阅读按钮
    @BindView(R.id.mBtnRead)
    Button mBtnRead;
    //CP/网络分类
    @BindView(R.id.mTvCatgory)
    TextView mTvCatgory;
    //封面
    @BindView(R.id.mIvBookCover)
    ImageView mIvBookCover;
    //限免标志
    @BindView(R.id.iv_xianmian_tag)
    ImageView iv_xianmian_tag;
    //限免标志
    @BindView(R.id.iv_xianmian_tag_large)
    ImageView iv_xianmian_tag_large;

    //目录容器布局
    @BindView(R.id.mRlCatelog)
    RelativeLayout mRlCatelog;
    //章节总数:528 章
    @BindView(R.id.mContentCount)
    TextView mContentCount;
    //推荐标题
    @BindView(R.id.mTvRecommendBookList)
    TextView mTvRecommendBookList;
    //推荐列表
    @BindView(R.id.mRvRecommendBoookList)
    RecyclerView mRvRecommendBoookList;
    //阅读
    @BindView(R.id.tv_left_views)
    TextView tv_left_views;
    //标签状态
    @BindView(R.id.tagStatus)
    TextView tagStatus;
    //标签状态
    @BindView(R.id.tagStatus2)
    TextView tagStatus2;
    //标签列表
    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    //发表评论
    @BindView(R.id.btnComment)
    Button btnComment;
    //重新加载
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    //全部评论
    @BindView(R.id.cmt_count)
    TextView cmt_count;
    //评论列表
    @BindView(R.id.comment_list)
    RecyclerView comment_list;

    /**
     * The content area and bottom bar stay hidden behind ll_progressbar until onResultSuccess
     * reveals them. A failure other than code 1002 hides all three and shows rl_error_view.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.ll_bottom_content)
    RelativeLayout ll_bottom_content;
    /**
     * The none, loading and more blocks form the comment section's states, switched by
     * switchComment, setupComment, onShowCommentListSuccess and the 1002 branch of onResultFail.
     */
    @BindView(R.id.rl_comment_none)
    RelativeLayout rl_comment_none;
    @BindView(R.id.rl_comment_loading)
    RelativeLayout rl_comment_loading;
    @BindView(R.id.rl_comment_more)
    RelativeLayout rl_comment_more;
    @BindView(R.id.rl_comment_detail)
    RelativeLayout rl_comment_detail;
    /**
     * Expand hint under the intro, shown only while the intro is collapsed and has at least five
     * lines.
     */
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    /**
     * The checked button picks the comment sort: hot sends 0, newest sends 1.
     */
    @BindView(R.id.radio_comment)
    RadioGroup radio_comment;
    @BindView(R.id.radio_sort_hot)
    RadioButton radio_sort_hot;
    @BindView(R.id.radio_sort_new)
    RadioButton radio_sort_new;

    /**
     * Filled by OnSetupComponent through the Dagger component. onDestroy still null-checks it
     * before detaching.
     */
    @Inject
    NBookDetailPresenter mPresenter;

    /**
     * Stays null until the book detail arrives, so the catalogue, read and add-to-shelf actions do
     * nothing before then.
     */
    private MRecBean$RecommendBooks recommendBooks;
    private String bookId = null;
    /**
     * Set only from the server's shelf flag. The local shelf check in onShowBookSuccess changes
     * only the button, not this flag.
     */
    private boolean isJoinedCollections = false;
    private KTagsListAdapter tagAdapter;
    /**
     * The adapters hold these list objects, so new data is copied in with clear and addAll rather
     * than by replacing the lists.
     */
    private List<NBookTag> mTagList = new ArrayList<>();
    private KRecBookListAdapter mRecommendBookListAdapter;
    private List<MBookBean> mRecommendBookList = new ArrayList<>();
    private List<MComment> commentBeans = new ArrayList<>();
    @BindView(R.id.lv_space)
    View lv_space;

    /**
     * An empty id starts nothing. A null id throws NullPointerException at the isEmpty call.
     */
    public static void startActivity(Context context, String bookId) {
        if (!bookId.isEmpty()) {
            Intent intent = new Intent(context, KBookDetailActivity.class);
            intent.putExtra(INTENT_BOOK_ID, bookId);
            context.startActivity(intent);
        }
    }

    @Override
    public void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void OnInitToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detach();
    }

    @Override
    public void OnModelData() {
        // Null when the Intent has no such extra, and that null is then passed on to every
        // presenter request.
        bookId = getIntent().getStringExtra(INTENT_BOOK_ID);
        mPresenter.attach(this);
        mRvRecommendBoookList.setHasFixedSize(true);
        // Recommended books are laid out in a three-column grid.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        mRvRecommendBoookList.setLayoutManager(layoutManager);
        mRecommendBookListAdapter = new KRecBookListAdapter(mContext, mRecommendBookList, this);
        mRvRecommendBoookList.setAdapter(mRecommendBookListAdapter);

    }

    @Override
    public void OnCreateUIView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_tags.setLayoutManager(manager);
        tagAdapter = new KTagsListAdapter(mContext, mTagList, this);
        rv_tags.setAdapter(tagAdapter);
        rv_tags.setHasFixedSize(true);


        LinearLayoutManager managerComment = new LinearLayoutManager(this);
        managerComment.setOrientation(RecyclerView.VERTICAL);
        comment_list.setLayoutManager(managerComment);
        // Item clicks on a comment go to CommentClickListener, which toggles the like.
        commentListAdapter = new KCommentAdapter(this, commentBeans, new CommentClickListener());
        comment_list.setAdapter(commentListAdapter);

        mRlCatelog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before the detail has loaded are ignored.
                if (recommendBooks != null) {
                    KBookCatelogActivity.startActivity(KBookDetailActivity.this, recommendBooks);
                }
            }
        });

        btnComment.setOnClickListener(view -> {
            if(!UsersParamModel.getInstance().isLogin()){
                //没有登录跳入登录界面
                LoginActivity.startActivity(this);
            }else{
                KPostCommentActivity.startActivity(this, bookId);
            }

        });

        rl_comment_more.setOnClickListener(view -> {
            KCommentListActivity.startActivity(this, bookId);
        });



        // Each change of sort reloads the first page of comments in the new order.
        radio_comment.setOnCheckedChangeListener((buttonView, i) -> {
            switch (i){
                case R.id.radio_sort_hot:
                    radio_sort_hot.setChecked(true);
                    switchComment(0);//热门
                    break;
                case R.id.radio_sort_new:
                    radio_sort_new.setChecked(true);
                    switchComment(1);
                    break;
            }
        });

        // When an EVENT_UPDATE_COMMENT event arrives, the comments are reloaded in whichever order
        // is currently checked. The observer is tied to this activity's lifecycle.
        LiveEventBus
                .get( "EVENT_UPDATE_COMMENT")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object obj) {

                        int order = radio_sort_new.isChecked() ?  1: 0 ;
                        switchComment(order);

                    }
                });

        //请求书籍详情
        ll_progressbar.setVisibility(View.VISIBLE);

        // Only bookId is sent; everything else on the screen is filled from the response in
        // onShowBookSuccess.
        mPresenter.requestBookDetail(bookId);
    }




    @Override
    public void onShowBookSuccess(NResult<MBookBean> bookDetailBeanNResult) {
        // Assumes getData() is non-null; every field below is read from it.
        MBookBean bookDetailBean = bookDetailBeanNResult.getData();
        CoverHandle.display(mContext, bookDetailBean.getCover(), R.mipmap.ic_cover_default, mIvBookCover);

        if(bookDetailBean.isLimitFree()){
            iv_xianmian_tag.setVisibility(View.VISIBLE);
            iv_xianmian_tag_large.setVisibility(View.VISIBLE);
        }else{
            iv_xianmian_tag.setVisibility(View.GONE);
            iv_xianmian_tag_large.setVisibility(View.GONE);
        }



        // A server flag of true disables the add button and blocks onClickJoinCollection.
        if(bookDetailBean.isHasAddShelf()){
            //如果服务器说已经加入了书架，则书架按钮被禁用
            mBtnJoinCollection.setEnabled(false);
            isJoinedCollections = true;
        }else{
            isJoinedCollections = false;
        }

        //判断本地是否存在书架，如果存在则禁用
        if(MCollectionsModel.getInstance() !=null){
            boolean isColleced = MCollectionsModel.getInstance().isCollected(bookDetailBean.getBookId()+"");
            mBtnJoinCollection.setEnabled(!isColleced);
        }

        tv_left_views.setText(StringUtils.formatKMNumber(bookDetailBean.getViews(),this));
        mTvBookTitle.setText(bookDetailBean.getBookName());
        mTvCatgory.setText(bookDetailBean.getCateString());
        mTvAuther.setText(bookDetailBean.getBookAuthor());
        // The word count is shown as a K/M-formatted number followed by the localized word-count
        // suffix.
        mTvWordCount.setText(StringUtils.formatKMNumber(bookDetailBean.getWordCount(),this) + StringUtils.formatLNumber(getResources().getString(R.string.Detail_wordCount)));

        mTvlongIntro.setText(bookDetailBean.getIntro());

        //编辑推荐
        showEditorChoice(bookDetailBean.getEditorWords());

        // Despite its name, getTxtWidth returns the intro's line count at the available width. For
        // example, 5 or more lines shows the expand hint, while 4 lines hides it.
        int maxLines = getTxtWidth();
        if(maxLines >= 5 ){
            tvExpand.setVisibility(View.VISIBLE);
        }else{
            tvExpand.setVisibility(View.GONE);
        }


        //初始化标签状态

        //书籍连载状态
        if (bookDetailBean.getBookCompleteState() == 0) {
            tagStatus.setVisibility(View.VISIBLE);
            tagStatus.setText(mContext.getResources().getString(R.string.Detail_cp));
            tagStatus.setBackground(mContext.getResources().getDrawable(R.drawable.img_ing_book_icon));
            tagStatus.setTextColor(mContext.getResources().getColor(R.color.color_bg_book_ing));

            tagStatus2.setVisibility(View.VISIBLE);
            tagStatus2.setText(mContext.getResources().getString(R.string.Detail_cp));
            tagStatus2.setBackground(mContext.getResources().getDrawable(R.drawable.img_ing_book_icon));
            tagStatus2.setTextColor(mContext.getResources().getColor(R.color.color_bg_book_ing));

        } else if(bookDetailBean.getBookCompleteState() == 1) {
            tagStatus.setVisibility(View.VISIBLE);
            tagStatus.setBackground(mContext.getResources().getDrawable(R.drawable.img_end_book_icon));
            tagStatus.setText(mContext.getResources().getString(R.string.Detail_wl));
            tagStatus.setTextColor(mContext.getResources().getColor(R.color.color_bg_book_end));


            tagStatus2.setVisibility(View.VISIBLE);
            tagStatus2.setBackground(mContext.getResources().getDrawable(R.drawable.img_end_book_icon));
            tagStatus2.setText(mContext.getResources().getString(R.string.Detail_wl));
            tagStatus2.setTextColor(mContext.getResources().getColor(R.color.color_bg_book_end));
        }else{
            tagStatus.setVisibility(View.GONE);
            tagStatus2.setVisibility(View.GONE);
        }

        // Builds the record handed to the catalogue, reader, shelf and history. It is stamped with
        // the current time, and both chaptersCount and newChaptersCount start at the chapter size.
        recommendBooks = new MRecBean$RecommendBooks();
        recommendBooks.title = bookDetailBean.getBookName();
        recommendBooks._id = bookDetailBean.getBookId() + "";
        recommendBooks.cover = bookDetailBean.getCover();
        recommendBooks.lastChapter = bookDetailBean.getLastUpdateChapterName();
        recommendBooks.updated = System.currentTimeMillis() + "";
        recommendBooks.isJoinCollection = isJoinedCollections;
        recommendBooks.lastReadChapter = getResources().getString(R.string.nb_has_start_read);
        recommendBooks.chaptersCount = bookDetailBean.getChapterSize();
        recommendBooks.shortIntro = bookDetailBean.getIntro();
        recommendBooks.newChaptersCount = bookDetailBean.getChapterSize();//模拟最段更新章节数
        recommendBooks.showRefresh = false;
        mContentCount.setText(bookDetailBean.getChapterSize() + "");

        // Assumes getRecommendBooks() is non-null. An empty list hides the title but leaves the
        // list's previous contents in place.
        if (bookDetailBean.getRecommendBooks().size() > 0) {
            mTvRecommendBookList.setVisibility(View.VISIBLE);
            mRecommendBookList.clear();
            mRecommendBookList.addAll(bookDetailBean.getRecommendBooks());
            mRecommendBookListAdapter.notifyDataSetChanged();
        }else
        {
            mTvRecommendBookList.setVisibility(View.GONE);
        }

        List<NBookTag> mTagsLists = bookDetailBean.getTags();

        //如果标签大于0则显示标签
        if (mTagsLists != null && mTagsLists.size() > 0) {
            rv_tags.setVisibility(View.VISIBLE);
            mTagList.clear();
            mTagList.addAll(bookDetailBean.getTags());
            tagAdapter.notifyDataSetChanged();
        }

        setupComment(bookDetailBean.getComments(), bookDetailBean.getCommentTotalSize());
    }


    private void showEditorChoice(String content){
        // A null or empty value leaves the editor block's visibility as it was, without hiding it.
        if(content != null && content.length() != 0 ){
            tv_editor_value.setText(content);
            rl_editor_content.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True while the intro is collapsed. collapseLongIntro() toggles it in both directions, while
     * collapseExpand() only clears it.
     */
    private boolean collapseLongIntro = true;

    @Override
    public void onShowCommentListSuccess(NResult<MCommentListBean> commentBeanNResult, int page, boolean isNew) {
        rl_comment_loading.setVisibility(View.GONE);
        // A total of zero shows the empty state. Otherwise the shown comments are replaced by the
        // returned page, and the header shows the server total rather than the page size.
        if (commentBeanNResult.getData().getTotalSize() == 0) {
            rl_comment_none.setVisibility(View.VISIBLE);
            comment_list.setVisibility(View.GONE);
            rl_comment_more.setVisibility(View.GONE);
        } else {
            rl_comment_none.setVisibility(View.GONE);
            comment_list.setVisibility(View.VISIBLE);
            rl_comment_more.setVisibility(View.VISIBLE);
            commentBeans.clear();
            commentBeans.addAll(commentBeanNResult.getData().getList());
            commentListAdapter.notifyDataSetChanged();
            cmt_count.setText(commentBeanNResult.getData().getTotalSize() + "");
        }
    }

    @Override
    public void onResultFail(int code) {
        // Code 1002 counts as a comment-list failure: the loader is hidden and any comments
        // already in the list stay visible. Every other code replaces the whole page with the
        // error view.
        if (code == 1002) {
            rl_comment_loading.setVisibility(View.GONE);
            if (commentBeans.size() == 0) {
                rl_comment_none.setVisibility(View.VISIBLE);
                comment_list.setVisibility(View.GONE);
                rl_comment_more.setVisibility(View.GONE);
            } else {
                rl_comment_none.setVisibility(View.GONE);
                comment_list.setVisibility(View.VISIBLE);
                rl_comment_more.setVisibility(View.VISIBLE);
            }
        } else {
            ll_progressbar.setVisibility(View.GONE);
            rl_error_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ll_bottom_content.setVisibility(View.GONE);

        }
    }

    @Override
    public void onResultSuccess() {
        // Reveals the page once the presenter reports success, ending the loading state set in
        // OnCreateUIView.
        ll_progressbar.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        ll_bottom_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddToShelf(NResult result) {
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        // Only MBookBean items (the recommended books) open another detail screen. Tag clicks
        // reach this method too and are ignored.
        if (item instanceof MBookBean) {
            KBookDetailActivity.startActivity(this, ((MBookBean) item).getBookStringId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 must come with data holding a Boolean RESULT_IS_COLLECTED extra. A missing
        // intent or extra throws on the cast or unboxing.
        if (resultCode == 101) {
            boolean isCollected = (Boolean) data.getSerializableExtra("RESULT_IS_COLLECTED");
            if (isCollected) {
                updateJoinState();
            }
        }
    }

    @OnClick(R.id.mBtnJoinCollection)
    public void onClickJoinCollection() {
        // Runs only when the server did not report the book on the shelf.
        if(!isJoinedCollections){

        if (recommendBooks != null) {
            // Marks all chapters as seen, so the shelf entry starts with no new chapters.
            recommendBooks.chaptersCount = recommendBooks.newChaptersCount;
            MCollectionsModel.getInstance().add(recommendBooks);
            MHistoryMag.getInstance().add(recommendBooks);//添加到历史记录
            ToastUtils.showToast(String.format(getString(R.string.nb_tint_add_collect_success), recommendBooks.title));

            // If the model confirms the add, updateJoinState also flags the record as joined.
            // Otherwise the button is just disabled.
            if(MCollectionsModel.getInstance() !=null ){
                if(MCollectionsModel.getInstance().isCollected(recommendBooks._id)){
                    updateJoinState();
                }else{
                    mBtnJoinCollection.setEnabled(false);
                }
            }


            //登录用户想服务器发起添加到书架的请求
            if(UsersParamModel.getInstance().isLogin()){
                mPresenter.addBook(bookId);
            }
        }
          }
    }

    @OnClick(R.id.mBtnRead)
    public void onClickRead() {
        // Does nothing before the detail has loaded. Otherwise it logs an OpenRead event and opens
        // the reader with the same record.
        if (recommendBooks == null) return;
        KEventUtils.logEvent(KEventEnums.OpenRead);
        KReadActivity.startActivity(KBookDetailActivity.this, recommendBooks);
    }

    @OnClick(R.id.mTvlongIntro)
    public void collapseLongIntro() {
        // Switches between 20 lines and 5 lines. When collapsing, the expand hint comes back only
        // if the laid-out text has 5 or more lines.
        if (collapseLongIntro) {
            mTvlongIntro.setMaxLines(20);
            collapseLongIntro = false;
            tvExpand.setVisibility(View.GONE);
        } else {
            mTvlongIntro.setMaxLines(5);
            collapseLongIntro = true;
            if(mTvlongIntro.getLayout().getLineCount() >=5){
                tvExpand.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_expand)
    public void collapseExpand() {
        // Expands only, so it has no effect once the intro is already open.
        if(collapseLongIntro){
            mTvlongIntro.setMaxLines(20);
            collapseLongIntro = false;
            tvExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Besides disabling the button, it flags the shared record so the reader and catalogue see the
     * book as on the shelf.
     */
    public void updateJoinState() {
        mBtnJoinCollection.setEnabled(false);
        if(recommendBooks !=null) {
            recommendBooks.isJoinCollection = true;
        }
    }

    private KCommentAdapter commentListAdapter;


    //按可用宽度计算简介文本的行数
    private int getTxtWidth(){
        //距离屏幕左右各有?dp
        int marginpadding = ScreenUtils.dpToPx(60);
        int width = ScreenUtils.getScreenWidth() - marginpadding ;
        int maxLine = TextViewLinesUtil.getTextViewLines(mTvlongIntro,width);

        return maxLine;
    }

    private void switchComment(int sort) {
        // The section shows only the loader until onShowCommentListSuccess or the 1002 branch of
        // onResultFail settles it.
        rl_comment_loading.setVisibility(View.VISIBLE);
        rl_comment_none.setVisibility(View.GONE);
        comment_list.setVisibility(View.GONE);
        rl_comment_more.setVisibility(View.GONE);
        // Always requests page 1; sort is 0 for hot and 1 for newest.
        mPresenter.getCommentList(bookId, 1, sort, 0, true);
    }

    private void setupComment(List<MComment> comments, int totalSize) {
        // An empty list returns early, leaving the count and section states as they were. A null
        // list would throw here.
        if (comments.size() == 0) return;
        cmt_count.setText(totalSize + "");
        rl_comment_none.setVisibility(View.GONE);
        comment_list.setVisibility(View.VISIBLE);
        rl_comment_more.setVisibility(View.VISIBLE);
        commentBeans.clear();
        commentBeans.addAll(comments);
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * Handles comment clicks as like toggles; this class itself changes nothing on screen.
     */
    class CommentClickListener implements OnRvItemClickListener<MComment> {
        @Override
        public void onItemClick(View itemView, int position, MComment comment) {
            if(!UsersParamModel.getInstance().isLogin()){
                //点赞要求必须登录
                LoginActivity.startActivity(KBookDetailActivity.this);
            }else{
                // The comment's own like flag decides whether to send an unlike or a like for its
                // id.
                if(comment.getILike()){
                    KBookDetailActivity.this.mPresenter.postCommentUnLike(comment.getCommentId());
                }else{
                    KBookDetailActivity.this.mPresenter.postCommentLike(comment.getCommentId());
                }

            }
        }
    }


}
