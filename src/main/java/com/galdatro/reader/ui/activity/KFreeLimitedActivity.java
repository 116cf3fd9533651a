/*
 * Paged list of books whose source is picked by the "type" extra. "jingxuan" requests featured
 * books and "xianmian" requests the category list; any other value makes no request. Both use the
 * stored book-store gender. The inherited start counter and the local lastPage work together so
 * each page is requested only once. Result callbacks from the presenter fill the adapter and stop
 * paging on a short page. On a refresh they also start a countdown to the data's expiry time,
 * shown only while that time is still ahead.
 */
package com.galdatro.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;
import com.galdatro.reader.bean.bookFetured.FeaturedParentBean;
import com.galdatro.reader.bean.bookTopic.MTopicListBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.network.contract.IHomeListContract$View;
import com.galdatro.reader.network.presenter.TopCompletePresenter;
import com.galdatro.reader.ui.adapter.KSubCateAdapter;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.view.countdownview.CountdownView;

import java.util.List;

import javax.inject.Inject;

public class KFreeLimitedActivity extends KBaseRVActivity<MSubBookBean> implements IHomeListContract$View{

    @Inject
    TopCompletePresenter  mPresenter;

    @BindView(R.id.count_down_view)
    CountdownView count_down_view;

    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;

    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;

    @BindView(R.id.ll_container_free)
    LinearLayout ll_container_free;

    @BindView(R.id.txt_free)
    TextView txt_free;

    /**
     * Holds the last page number requested by load-more. start must be greater than it before
     * another page is requested, which blocks duplicate requests while one is still pending.
     */
    int lastPage = 0;
    String strType = "";


    @Override
    public int OnGetLayoutId() {
        return R.layout.k_freelimited_activity;
    }

    @Override
    public void OnInitToolBar() {
        setupToobar(getIntent().getExtras().getString("title"));
    }

    @Override
    public void OnModelData() {
        strType = getIntent().getExtras().getString("type");
    }

    @Override
    public void OnSetupComponent(AppComponent mAppComponent) {
            DaggerNetworkComponent.builder().appComponent(mAppComponent)
                .build().inject(this);
    }

    @Override
    public void OnCreateUIView() {
        mPresenter.attach(this);
        // The adapter must exist before onRefresh, because later results are added to it.
        initAdapter(KSubCateAdapter.class,true,true,false);
        // The progress bar stays visible until onResultSuccess or onResultFail hides it.
        ll_progressbar.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        int gender = SharedUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
        if(strType.equalsIgnoreCase("jingxuan")){
            // A refresh always asks for page 1, whatever start currently holds.
            mPresenter.requestTopFeatured(gender,1);
        }else if(strType.equalsIgnoreCase("xianmian")){
            mPresenter.requestCategoryList(gender,1);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Worked example: after a refresh succeeds, start is 2 and lastPage is 0, so page 2 is
        // requested and lastPage becomes 2. If load-more fires again before the reply arrives,
        // start is still 2, which equals lastPage, so paging is stopped instead of sending a
        // second request.
        if(start > lastPage){
            int gender = SharedUtil.getInstance().getInt("DEFAULT_BOOK_STORE_GENDER");
            if(strType.equalsIgnoreCase("jingxuan")){
                mPresenter.requestTopFeatured(gender,start);
            }else if(strType.equalsIgnoreCase("xianmian")){
                mPresenter.requestCategoryList(gender,start);
            }
            lastPage = start;
        }else{
            mAdapter.stopMore();
        }

    }

    @Override
    public void onItemClick(int position) {
        KBookDetailActivity.startActivity(this,""+mAdapter.getItem(position).getBookId());
    }


    @Override
    public void onResultFail(int err) {
        mRecyclerView.setRefreshing(false);
        ll_progressbar.setVisibility(View.GONE);
        // A failed load-more keeps the loaded list and lets the same page be requested again.
        if(lastPage == start){
            // Example: page 2 fails while start and lastPage are both 2. lastPage drops to 1, so
            // the next load-more passes the start > lastPage test and asks for page 2 again.
            lastPage = start - 1;
            mAdapter.pauseMore();
            return;
        }
        // Any other failure shows the error view in place of the list container.
        rl_error_view.setVisibility(View.VISIBLE);
        ll_container_free.setVisibility(View.GONE);
    }

    @Override
    public void onResultSuccess() {
        //更新ui
        mRecyclerView.setRefreshing(false);
        // A success hides any earlier error view, so a retry after a failure brings the list back.
        rl_error_view.setVisibility(View.GONE);
        ll_container_free.setVisibility(View.VISIBLE);
        ll_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onShowTopicSuccess(NResult<MTopicListBean> bean) {

    }

    @Override
    public void onShowCateListOK(NResult<FeaturedParentBean> bean,int totalpage , boolean isRefresh) {
        List<MSubBookBean> listData = bean.getData().getBooks();
        if(isRefresh){
            mAdapter.clear();
            // A refresh resets paging. After the start++ below, start is 2, so the next load-more
            // asks for page 2.
            start = 1;
            lastPage = 0;

            try{
                long expires_timestamp  = bean.getData().getExpireTimestamp();
                long current_timestamp = System.currentTimeMillis();
                // The expiry is compared with System.currentTimeMillis, so it is treated as
                // milliseconds. For example, an expiry 90,000 ms ahead starts a 90,000 ms
                // countdown; an expiry already past hides both the countdown and its label.
                long remaining_date = expires_timestamp - current_timestamp;
                if(remaining_date > 0){
                    count_down_view.start(remaining_date);
                    count_down_view.setVisibility(View.VISIBLE);
                    txt_free.setVisibility(View.VISIBLE);
                }else{
                    count_down_view.setVisibility(View.GONE);
                    txt_free.setVisibility(View.GONE);
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
        mAdapter.addAll(listData);
        start++;
        // A page with fewer than 15 books is taken as the last one. For example, 12 books end
        // paging, while exactly 15 allow another request.
        if(listData.size() < 15){
            mAdapter.stopMore();
        }

    }

    @Override
    public void onShowWanBenSuccess(NResult<List<MSubBookBean>> bean, int totalpage, boolean isRefresh) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null) {
            mPresenter.detach();
        }
    }
}
