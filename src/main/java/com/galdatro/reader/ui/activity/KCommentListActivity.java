/*
 * Shows a paged list of comments for one book and lets the user switch sorting, post a comment or
 * like a comment. Requests go through an injected presenter that calls back into this activity
 * with a result page or a failure. Paging state is shared between the load calls and those
 * callbacks: start is the next page to ask for, lastPage is the last one asked for, and nState is
 * the sort order. A success with refresh set resets both counters before the new page is appended.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.bookDetail.MBookBean;
import com.galdatro.reader.bean.bookDetail.MComment;
import com.galdatro.reader.bean.bookDetail.MCommentListBean;
import com.galdatro.reader.common.OnRvItemClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IBookDetailContract$View;
import com.galdatro.reader.network.presenter.NBookDetailPresenter;
import com.galdatro.reader.ui.adapter.KCommentListAdapter;
import com.galdatro.reader.view.dialog.KLoadingDialog;

import javax.inject.Inject;

/**
 * The comment list is held by the inherited adapter and recycler view; the book detail contract
 * adds callbacks this screen leaves empty.
 */
public class KCommentListActivity extends KBaseRVActivity<MComment> implements
    IBookDetailContract$View{
    @Inject
    NBookDetailPresenter mPresenter;
    /**
     * Intent extra key under which the book id is passed in and read back.
     */
    public static String INTENT_BOOK_ID = "bookId";
    public String bookId;
    @BindView(R.id.cmt_count)
    TextView cmt_count;
    @BindView(R.id.radio_comment)
    RadioGroup radio_comment;
    @BindView(R.id.radio_sort_hot)
    RadioButton radio_sort_hot;
    @BindView(R.id.radio_sort_new)
    RadioButton radio_sort_new;
    @BindView(R.id.btnPostComment)
    Button btnPostComment;

    /**
     * Highest page already requested; onLoadMore only asks for a page above it.
     */
    int lastPage = 0;
    /**
     * Sort order passed to every list request: 0 when the hot button is chosen, 1 when the new
     * button is chosen.
     */
    int nState = 0;
    private KLoadingDialog mLoadingDialog;

    /**
     * An empty id starts nothing, so the screen never opens without a book to load.
     */
    public static void startActivity(Context context, String bookId) {
        if (!bookId.isEmpty()) {
            Intent intent = new Intent(context, KCommentListActivity.class)
                    .putExtra(INTENT_BOOK_ID, bookId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent)
                .build().inject(this);
    }

    @Override
    public void OnInitToolBar() {
        KCommentListActivity.this.setupToobar(getResources().getString(R.string.comment_list_name));
    }

    @Override
    public void OnModelData() {
        // Reads the id passed by startActivity; every list request below uses it.
        bookId = getIntent().getStringExtra(INTENT_BOOK_ID);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void OnCreateUIView() {
        // Attaches before any request, so the presenter has a view to deliver results to.
        mPresenter.attach(this);
        mLoadingDialog = new KLoadingDialog(this);
        // Posting needs a login: a logged-out user is sent to the login screen and the post screen
        // is not opened.
        btnPostComment.setOnClickListener(view -> {
            if (!UsersParamModel.getInstance().isLogin()) {
                LoginActivity.startActivity(this);
                return;
            }
            KPostCommentActivity.startActivity(this, bookId);
        });
        // Changing the sort shows the loading dialog and reloads from page 1 with the new nState;
        // the result and failure callbacks dismiss the dialog.
        radio_comment.setOnCheckedChangeListener((radioGroup, i) -> {
            mLoadingDialog.show();
            switch (i) {
                case R.id.radio_sort_hot:
                    radio_sort_hot.setChecked(true);
                    nState = 0;
                    onRefresh();
                    break;
                case R.id.radio_sort_new:
                    radio_sort_new.setChecked(true);
                    nState = 1;
                    onRefresh();
                    break;
            }
        });
        // Any event on this key, such as one raised after a comment is posted or liked, reloads
        // the list; observing with this activity as owner ties the observer to its lifecycle.
        LiveEventBus.get("EVENT_UPDATE_COMMENT").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object commentId) {
                onRefresh();
            }
        });
        // The adapter is the comment adapter class, which the cast below depends on.
        initAdapter(KCommentListAdapter.class, true, true, false);
        mRecyclerView.removeAllItemDecoration();
        ((KCommentListAdapter)mAdapter).setOnRvItemClickListener(new CommentClickListener());
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Always asks for page 1 with the refresh flag set, so the success callback clears the
        // list and resets the counters.
        mPresenter.getCommentList(bookId, 1, nState, 1, true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A page is requested once until its reply; a failed page may be asked for again. For
        // example, after a refresh start is 2 and lastPage is 0, so page 2 is requested and
        // lastPage becomes 2. A repeat scroll before the reply still has start at 2, which is not
        // above 2, so loading stops.
        if (start > lastPage) {
            mPresenter.getCommentList(bookId, start, nState, 1, false);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }


    @Override
    public void onResultFail(int errorCode) {
        // Lowers lastPage below start so the failed page can be requested again: if page 3 fails,
        // lastPage becomes 2 and the next load more asks for 3.
        lastPage = start - 1;
        showLoaddingError();
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onShowCommentListSuccess(NResult<MCommentListBean> commentListBean, int pageIndex, boolean refresh) {
        // A refresh replaces the list: the counters restart so that after the increment below
        // start is 2.
        if (refresh) {
            mAdapter.clear();
            start = 1;
            lastPage = 0;
        }
        mAdapter.addAll(commentListBean.getData().getList());
        // Moves to the next page only on success; a failure leaves start on the page that failed.
        start += 1;
        // a page shorter than the page size means there is nothing more to load
        if (commentListBean.getData().getList().size() < 15L) {
            mAdapter.stopMore();
        }
        // Shows the server's total comment count, not the number loaded so far.
        cmt_count.setText(commentListBean.getData().getTotalSize()+"");
        mRecyclerView.setRefreshing(false);
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter so no late result reaches the destroyed screen, and dismisses the
        // dialog before super.onDestroy runs.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Tapping a comment toggles its like: a comment the user already likes is unliked, otherwise
     * liked. A logged-out user is sent to login instead.
     */
    class CommentClickListener implements OnRvItemClickListener<MComment> {
        @Override
        public void onItemClick(View itemView, int pos, MComment data) {
            if (!UsersParamModel.getInstance().isLogin()) {
                LoginActivity.startActivity(KCommentListActivity.this);
                return;
            }
            if (data.getILike()) {
                mPresenter.postCommentUnLike(data.getCommentId());
            } else {
                mPresenter.postCommentLike(data.getCommentId());
            }
        }

    }

    /**
     * Required by the contract and the base class; this screen does nothing for these callbacks.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAddToShelf(NResult results) {

    }

    @Override
    public void onShowBookSuccess(NResult<MBookBean> results) {

    }
}
