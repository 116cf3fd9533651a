/*
 * Lists the books of one series, without paging. The title and series id come from intent extras
 * read in OnInitToolBar, and onRefresh then asks the presenter for that series. The presenter
 * answers with onSeriesLoaded, which replaces the whole list, or with onResultFail. Tapping a book
 * opens its detail screen.
 */
package com.galdatro.reader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.bookDetail.MBookSeries;
import com.galdatro.reader.bean.homeData.HomeBook;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.adapter.KSeriesListAdapter;
import com.galdatro.reader.utils.ScreenUtils;

import javax.inject.Inject;

import contract.SeriesListView;
import g2.ExtraKeys;
import k3.GridSpacingDecoration;
import presenters.SeriesListPresenter;

public class KSeriesListActivity extends KBaseRVActivity<HomeBook> implements SeriesListView {

    /**
     * Set from the intent in OnInitToolBar. onRefresh passes it to the presenter, so the toolbar
     * setup must run before the first load.
     */
    String seriesId;
    int lastRequestedPage = 0;

    @Inject
    SeriesListPresenter presenter;

    /**
     * Stores the title and series id under the two keys that OnInitToolBar reads back.
     */
    public static void start(Context context, String title, String seriesId) {
        Intent starter = new Intent(context, KSeriesListActivity.class);
        starter.putExtra(ExtraKeys.decode("", ""), title);
        starter.putExtra(ExtraKeys.decode("", ""), seriesId);
        context.startActivity(starter);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSeriesLoaded(MBookSeries series) {
        // The whole series replaces the list, so a refresh never duplicates books.
        mAdapter.clear();
        mAdapter.addAll(series.getBookList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultFail(int code) {
        mRecyclerView.setRefreshing(false);
        // Unlike the paged lists, there is no load-more to pause here: empty data shows the custom
        // empty view, and anything else keeps the list.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            mRecyclerView.showRecycler();
        }
    }

    @Override
    public void OnCreateUIView() {
        initAdapter(KSeriesListAdapter.class, true, false, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Puts a 10dp gap between items and 13dp at the outer edges.
        GridSpacingDecoration decoration = new GridSpacingDecoration(ScreenUtils.dpToPx(10));
        decoration.setIncludeEdge(true, ScreenUtils.dpToPx(13));
        mRecyclerView.addItemDecoration(decoration);

        // The series-specific empty layout is inflated into the recycler's empty container, and
        // showEmpty displays it.
        getLayoutInflater().inflate(R.layout.view_series_empty, (ViewGroup) mRecyclerView.getEmptyView());

        startLoading();
    }

    @Override
    public void OnInitToolBar() {
        // getExtras() is null when the screen is opened without extras; start() always supplies
        // both values.
        String title = getIntent().getExtras().getString(ExtraKeys.decode("", ""));
        seriesId = getIntent().getExtras().getString(ExtraKeys.decode("", ""));
        setTitle(title);
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        presenter = new SeriesListPresenter(appComponent.getReaderApiService());
    }

    private void startLoading() {
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.requestPage(seriesId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The series arrives in one response, so load-more is stopped as soon as it is triggered.
        mAdapter.stopMore();
    }

    @Override
    public void onItemClick(int i) {
        // Appending "" turns the book id into the string the detail screen takes.
        KBookDetailActivity.startActivity(this, mAdapter.getItem(i).getBookId() + "");
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before super, so no callback reaches a screen that is being torn
        // down.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void OnModelData() {
        presenter.attach(this);
    }
}
