package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.messageCenter.KJumpDataBean;
import com.galdatro.reader.bean.messageCenter.KMessageListItemBean;
import com.galdatro.reader.ui.adapter.KMessageCenterAdapter;

import java.util.List;

import javax.inject.Inject;

import contract.MessageCenterView;
import di.ActivityModule;
import di.AppComponent;
import keys.ExtraKeys;
import listener.OnViewClickListener;
import manager.ShareManager;
import manager.UserAccount;
import presenters.MessageCenterPresenter;

public class KMessageCenterActivity extends KBaseRVActivity<KMessageListItemBean> implements MessageCenterView {

    @Inject
    MessageCenterPresenter presenter;

    int lastRequestedPage = 0;

    private void openReader(KJumpDataBean jumpData) {
        if (jumpData == null) return;
        MRecBean$RecommendBooks book = new MRecBean$RecommendBooks();
        book._id = jumpData.getBookId();
        book.title = jumpData.getBookName();
        book.cover = jumpData.getCover();
        KReadActivity.start(this, book);
    }

    private void openWebPage(KJumpDataBean jumpData) {
        Intent intent = new Intent(this, KWebViewActivity.class);
        intent.putExtra(ExtraKeys.decode("", ""), jumpData.getTitle());
        intent.putExtra(ExtraKeys.decode("", ""), jumpData.getUrl());
        startActivity(intent);
    }

    @Override
    public void onLoadFailed(int pageIndex) {
        mRecyclerView.setRefreshing(false);
        if (adapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .c0(R.color.white)
                .e0(true)
                .D();

        initAdapter(KMessageCenterAdapter.class, true, true, false);
        mRecyclerView.setLayoutManager();

        startLoading();
    }

    @Override
    protected void startLoading() {
        mRecyclerView.showRefresh();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.requestPage(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Request each page only once; otherwise there is nothing more to load
        if (page > lastRequestedPage) {
            presenter.requestPage(page);
            lastRequestedPage = page;
        } else {
            adapter.loadEnd();
        }
    }

    @Override
    public void onItemClick(int i) {
        if (i >= 0 && i < adapter.getCount()) {
            KMessageListItemBean item = adapter.getItem(i);
            KJumpDataBean jumpData = item.getJumpData();

            String jump = item.getJump();
            if (jump.equals(ExtraKeys.decode("", ""))) {
                if (UserAccount.getInstance().isLogin()) {
                    startActivity(new Intent(context, KRechargeHistoryActivity.class));
                } else {
                    LoginActivity.start(this);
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
                if (UserAccount.getInstance().isLogin()) {
                    KPurchaseActivity.start(this);
                } else {
                    LoginActivity.start(this);
                    return;
                }
            } else if (jump.equals(ExtraKeys.decode("", ""))) {
                KTextActivity.start(this, jumpData.getTitle(), jumpData.getSubtitle(), item.getCreateTs());
            }
            item.setRead(true);
            adapter.notifyItemChanged(i);
            presenter.markRead(item.getId());
        }
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return 2131492912;
    }

    @Override
    public void initTitle() {
        setTitle(getString(2131886542));
    }

    @Override
    public void attachPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void onDataLoaded(List<KMessageListItemBean> data, boolean refresh) {
        if (data == null) return;

        if (refresh) {
            page = 1;
            lastRequestedPage = 0;
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        page += 1;

        if (data.size() < 15) {
            adapter.loadEnd();
        }
    }

    @Override
    protected void setupComponent(ActivityModule activityModule) {
        AppComponent.builder()
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623937, menu);
        MenuItem item = menu.findItem(2131297588);
        View actionView = item.getActionView();
        actionView.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                ShareManager.getInstance().share(KMessageCenterActivity.this);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        LiveEventBus.get(ExtraKeys.decode("", "")).post(null);
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, KMessageCenterActivity.class);
        context.startActivity(starter);
    }

    private void openBookDetail(KJumpDataBean jumpData) {
        if (jumpData == null) return;
        KBookDetailActivity.start(this, jumpData.getBookId());
    }

    private void openBookItem(KJumpDataBean jumpData) {
        KBookItemActivity.start(this, jumpData.getTitle(), jumpData.getCode());
    }
}
