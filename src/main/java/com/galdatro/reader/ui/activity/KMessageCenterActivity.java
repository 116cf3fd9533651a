/*
 * Shows the user's messages as a paged list and opens a different screen for each message
 * depending on its jump key. The presenter is created in OnSetupComponent and attached in
 * OnModelData, and it must exist before OnCreateUIView issues the first request. Each request ends
 * in onDataLoaded plus onResultSuccess, or in onResultFail. The base class's page counter start
 * works with lastRequestedPage so that each page is asked for once, and a failed page is asked for
 * again on retry. A tap marks the message read on screen and reports it through the presenter.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.messageCenter.KJumpDataBean;
import com.galdatro.reader.bean.messageCenter.KMessageListItemBean;
import com.galdatro.reader.common.UnDoubleClickListener;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.ui.adapter.KMessageCenterAdapter;

import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;
import g2.ExtraKeys;
import manager.ShareManager;
import presenters.MessageCenterPresenter;

public class KMessageCenterActivity extends KBaseRVActivity<KMessageListItemBean> implements MessageCenterView {

    @Inject
    MessageCenterPresenter presenter;

    /**
     * Highest page number handed to the presenter. onLoadMore compares it with start, onDataLoaded
     * resets it to 0 on refresh, and onResultFail steps it back one.
     */
    int lastRequestedPage = 0;

    /**
     * Builds a minimal book holding only id, title and cover from the jump data. Without jump data
     * nothing opens.
     */
    private void openReader(KJumpDataBean jumpData) {
        if (jumpData == null) return;
        MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
        book._id = jumpData.getBookId();
        book.title = jumpData.getBookName();
        book.cover = jumpData.getCover();
        KReadActivity.startActivity(this, book);
    }

    private void openWebPage(KJumpDataBean jumpData) {
        if (jumpData == null) return;
        Intent intent = new Intent(this, KWebViewActivity.class);
        intent.putExtra(ExtraKeys.decode("", ""), jumpData.getTitle());
        intent.putExtra(ExtraKeys.decode("", ""), jumpData.getUrl());
        startActivity(intent);
    }

    @Override
    public void onResultFail(int code) {
        mRecyclerView.setRefreshing(false);
        // Example: with pages 1 and 2 loaded, start is 3 and the request for page 3 sets this to
        // 3. On failure it drops to 2, so the next onLoadMore sees 3 > 2 and asks for page 3
        // again.
        lastRequestedPage = start - 1;
        // With nothing loaded the empty view shows. Otherwise the loaded items stay and load-more
        // is paused so the user can retry.
        if (mAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            mRecyclerView.showRecycler();
            mAdapter.pauseMore();
        }
    }

    @Override
    public void OnCreateUIView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        initAdapter(KMessageCenterAdapter.class, true, true, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Shows the refresh spinner and fetches page 1; onResultSuccess or onResultFail hides the
        // spinner.
        startLoading();
    }

    private void startLoading() {
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always page 1. Resetting start and lastRequestedPage happens in onDataLoaded when the
        // presenter reports a refresh.
        presenter.requestPage(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Request each page once (a failed one again on retry); otherwise there is nothing more to load
        if (start > lastRequestedPage) {
            presenter.requestPage(start);
            lastRequestedPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onItemClick(int i) {
        // Ignores positions outside the adapter, such as a tap arriving after a refresh has
        // cleared the list.
        if (i >= 0 && i < mAdapter.getCount()) {
            KMessageListItemBean item = mAdapter.getItem(i);
            KJumpDataBean jumpData = item.getJumpData();

            String jump = item.getJump();
            // Keys are tested in order; a key matching none of them opens nothing but the message
            // is still marked read.
            if (jump.equals(ExtraKeys.decode("", ""))) {
                // Recharge history needs a login. Without one, the login screen opens and the
                // return skips marking the message read.
                if (UsersParamModel.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, KRechargeHistoryActivity.class));
                } else {
                    LoginActivity.startActivity(this);
                    return;
                }
            } else if (jump.equals(ExtraKeys.decode("", ""))) {
                openReader(jumpData);
            } else if (jump.equals(ExtraKeys.decode("", ""))) {
                openBookDetail(jumpData);
            } else if (jump.equals(ExtraKeys.decode("", ""))) {
                openBookItem(jumpData);
            } else if (jump.equals(ExtraKeys.decode("", ""))) {
                openWebPage(jumpData);
            } else if (jump.equals(ExtraKeys.decode("", ""))) {
                if (UsersParamModel.getInstance().isLogin()) {
                    KPurchaseActivity.startActivity(this);
                } else {
                    LoginActivity.startActivity(this);
                    return;
                }
            } else if (jump.equals(ExtraKeys.decode("", "")) && jumpData != null) {
                KTextActivity.start(this, jumpData.getTitle(), jumpData.getSubtitle(), item.getCreateTs());
            }
            // The item is updated and redrawn at once, without waiting for the presenter's
            // markRead call.
            item.setRead(true);
            mAdapter.notifyItemChanged(i);
            presenter.markRead(item.getId());
        }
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
    public void OnInitToolBar() {
        setTitle(getString(com.galdatro.reader.R.string.message_center_title));
    }

    @Override
    public void OnModelData() {
        presenter.attach(this);
    }

    @Override
    public void onDataLoaded(List<KMessageListItemBean> data, boolean refresh) {
        // Null data is ignored and leaves the page counters unchanged.
        if (data == null) return;

        // A refresh replaces the list and restarts paging, so that page 2 is the next one
        // requested.
        if (refresh) {
            start = 1;
            lastRequestedPage = 0;
            mAdapter.clear();
        }
        mAdapter.addAll(data);
        mAdapter.notifyDataSetChanged();
        // Example: a refresh of 15 items leaves start at 2, so the next onLoadMore requests page
        // 2.
        start += 1;

        // A short page is taken as the last one. For example, 9 items stop load-more, while 15
        // items leave it open for another page.
        if (data.size() < 15) {
            mAdapter.stopMore();
        }
    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {
        // The presenter is built by hand from the API service and stored in the injected field.
        presenter = new MessageCenterPresenter(appComponent.getReaderApiService());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.galdatro.reader.R.menu.menu_message_center, menu);
        MenuItem item = menu.findItem(R.id.action_message_settings);
        View actionView = item.getActionView();
        // UnDoubleClickListener lets rapid repeat taps on the menu's action view open sharing only
        // once.
        actionView.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ShareManager.getInstance().share(KMessageCenterActivity.this);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        // Posts a null event on this channel before teardown, so any observers hear of it while
        // the screen is closing.
        LiveEventBus.get(ExtraKeys.decode("", "")).post(null);
        super.onDestroy();
        // Detaches after super. The null check covers a presenter that was never created.
        if (presenter != null) {
            presenter.detach();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, KMessageCenterActivity.class);
        context.startActivity(starter);
    }

    private void openBookDetail(KJumpDataBean jumpData) {
        if (jumpData == null) return;
        KBookDetailActivity.startActivity(this, jumpData.getBookId());
    }

    private void openBookItem(KJumpDataBean jumpData) {
        if (jumpData == null) return;
        KBookItemActivity.start(this, jumpData.getTitle(), jumpData.getCode());
    }
}
