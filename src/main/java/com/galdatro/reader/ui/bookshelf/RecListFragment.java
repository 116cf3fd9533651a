/*
 * Shows the user's bookshelf of collected books from the MCollectionsModel singleton and keeps it
 * in step with the server through NRecommendPresenter. Pull to refresh sends the local ids when
 * logged in and then asks for the shelf. The reply merges each book into the local store, marking
 * new chapters, and reloads the list. onRefresh inspects its own call stack to decide whether to
 * start a sync through MainActivity or just reload from the store. EventBus and LiveEventBus
 * events trigger reloads or shelf requests; the presenter is attached in OnInitView and detached
 * when the view is destroyed.
 */
package com.galdatro.reader.ui.bookshelf;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.support.IDownloadMessage;
import com.galdatro.reader.bean.support.IDownloadProgress;
import com.galdatro.reader.bean.support.IRefreshBookShelfListEvent;
import com.galdatro.reader.bean.support.IRefreshCollectionListEvent;
import com.galdatro.reader.common.UserConstants;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.model.UsersParamModel;
import com.galdatro.reader.network.contract.IRecContract$View;
import com.galdatro.reader.network.presenter.NRecommendPresenter;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.activity.MainActivity;
import com.galdatro.reader.ui.adapter.KRecAdapter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.view.recyclerview.swipe.OnRefreshListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecListFragment extends KSuperRVFragment<NRecommendPresenter, MRecBean$RecommendBooks> implements IRecContract$View{

    /**
     * True once the first shelf request after entering the app is made, so later enter events skip
     * it; a login event or view destruction sets it back to false.
     */
    private boolean enterAppAndFirstClickBookShelf = false;

    /**
     * Set through RecListFragment_MembersInjector from linkComponent; OnInitView attaches it, so
     * injection must have happened by then.
     */
    @Inject NRecommendPresenter mPresenter;

    @Override public int getLayoutResId() {
        return R.layout.ft_rec_list;
    }



    @Override public void OnInitData() {
        EventBus.getDefault().register(this);
    }

    @Override public void OnInitView() {
        mPresenter.attach(this);
        initAdapter(KRecAdapter.class, true, false, true);
        // Switches the host to page 1; the cast throws if the host activity is not a MainActivity.
        mRecyclerView.getEmptyView().findViewById(R.id.btn_tobookstore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).setCurrentItem(1);
            }
        });

        mRecyclerView.getSwipeToRefresh().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Ids are joined with a trailing comma, e.g. books a and b give "a,b,"; a
                    // logged-out user sends nothing but still requests the shelf.
                    List<MRecBean$RecommendBooks> collectionListBySort = MCollectionsModel.getInstance().getCollectionListBySort();
                    StringBuilder sb = new StringBuilder();
                    for (MRecBean$RecommendBooks books : collectionListBySort) {
                        sb.append(books._id);
                        sb.append(",");
                    }
                    if (UsersParamModel.getInstance().isLogin()) {
                        mPresenter.addBook(sb.toString());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Reached even when building the id list fails, since that exception is caught
                // above.
                mPresenter.getShelfBooks();
                // Stops the spinner after 2000 ms whatever the requests return.
                new Handler().postDelayed(() -> mRecyclerView.getSwipeToRefresh().setRefreshing(false),
                        2000);
            }
        });

        asyncBookShelf();
        LiveEventBus
                .get("EVENT_UPDATE_BALANCE_FOR_LOGIN", String.class)
                .observe(this, data -> {
                    // A login clears the flag and fetches the shelf at once.
                    enterAppAndFirstClickBookShelf = false;
                    mPresenter.getShelfBooks();
                });
        LiveEventBus
                .get("ENTER_APP_AND_FIRST_UPDATE_SHELFT",
                        String.class)
                .observe(this, data -> {
                    // Only the first such event while logged in fetches the shelf; later ones are
                    // ignored until the flag is cleared.
                    if (!enterAppAndFirstClickBookShelf &&
                            UsersParamModel.getInstance().isLogin()) {
                        mPresenter.getShelfBooks();
                        enterAppAndFirstClickBookShelf = true;
                    }
                });
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Override public void onRecommendListSuccess(List<MRecBean$RecommendBooks> data) {
        // A stored book with the same id, compared ignoring case, marks the received book as
        // collected: the stored reading position and chapter count are copied onto it and it
        // replaces the stored entry. The new-chapter mark is set when the reported count exceeds a
        // non-zero stored count, e.g. stored 120 and new 125 sets it, while stored 0 and new 125
        // does not. Books not stored yet are added as received.
        boolean isCollection;
        MCollectionsModel mag = MCollectionsModel.getInstance();
        List<MRecBean$RecommendBooks> oldal = mag.getCollectionList();
        for (MRecBean$RecommendBooks books : data) {
            isCollection = false;
            if (oldal != null) {
                for (MRecBean$RecommendBooks oldeBooks : oldal) {
                    if (oldeBooks._id.equalsIgnoreCase(books._id)) {
                        isCollection = true;

                        int oldChapterCount = oldeBooks.chaptersCount;

                        int newChapterCount = books.newChaptersCount;

                        if ((newChapterCount > oldChapterCount) && (oldChapterCount != 0)) {
                            books.showRefresh = true;
                        } else {
                            books.showRefresh = false;
                        }

                        books.lastReadChapter = oldeBooks.lastReadChapter;
                        books.lastChapter = oldeBooks.lastChapter;

                        // Keeping the stored count as the baseline keeps the mark until
                        // onItemClick moves the baseline to the new count.
                        books.chaptersCount = oldChapterCount;

                        // The old entry is removed before the merged book is added in its place.
                        mag.remove(books._id);
                        mag.add(books);
                    }
                }
            }
            if (!isCollection) {
                mag.add(books);
            }
        }

        // Reloads the list from the store after all books are merged.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(IDownloadMessage message) {
        mRecyclerView.setTipViewText(message.message);
        if (message.isComplete) {
            mRecyclerView.hideTipView(2200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(IDownloadProgress message) {
        mRecyclerView.setTipViewText(message.message);
    }

    @Override
    public void onItemClick(final int position) {
        // Negative positions are ignored before the adapter is read.
        if (position < 0) {
            return;
        }

        final MRecBean$RecommendBooks clickedBooks = mAdapter.getItem(position);
        KReadActivity.startActivity(activity, clickedBooks);

        // One second after opening, clears the mark and moves the baseline to the new chapter
        // count. The book is the one captured at click time, and the only guard is that the
        // adapter is not empty.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                if (mAdapter.getCount() == 0) {
                    return;
                }

                MRecBean$RecommendBooks newBooks = clickedBooks;
                newBooks.showRefresh = false;

                MCollectionsModel magModel = MCollectionsModel.getInstance();
                magModel.remove(newBooks._id);
                newBooks.chaptersCount = newBooks.newChaptersCount;
                magModel.add(newBooks);
            }
        }, 1000);

        KEventUtils.logEvent(KEventEnums.OpenReadFromRec);
    }

    /**
     * Hides every book's checkbox and redraws; it does nothing before the adapter exists.
     */
    public void goneBatchManagementAndRefreshUI() {
        if (mAdapter == null) {
            return;
        }
        for (MRecBean$RecommendBooks books : mAdapter.getAllData()) {
            books.showCheckBox = false;
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();

        // A stack trace is built only to inspect which methods led to this call.
        StackTraceElement[] elements = new Throwable().getStackTrace();

        boolean isCallPullSyncBookShelf = false;

        boolean isCallRefresh = false;

        // Every frame is checked: a pullSyncBookShelf frame means this reload is part of a sync,
        // and SwipeRefreshLayout's onAnimationEnd means the pull-to-refresh animation triggered
        // it. The match is by method and file name, so renaming either breaks the detection.
        for (int i = 0; i < elements.length; i++) {
            StackTraceElement element = elements[i];
            if (element.getMethodName().equals("pullSyncBookShelf")) {
                isCallPullSyncBookShelf = true;
            }

            if (element.getMethodName().equals("onAnimationEnd") &&
                    element.getFileName().equals("SwipeRefreshLayout.java")) {//刷新动画结束
                isCallRefresh = true;
            }
        }

        // Only a swipe-triggered call outside a sync starts a sync through MainActivity; all other
        // callers, such as onResume or the events below, reload the sorted collection from the
        // store and stop both refresh indicators.
        if (!isCallPullSyncBookShelf && isCallRefresh) {
            ((MainActivity) activity).pullSyncBookShelf();
        } else {
            try {
                List<MRecBean$RecommendBooks> collectionListBySort = MCollectionsModel.getInstance().getCollectionListBySort();
                mAdapter.clear();
                mAdapter.addAll(collectionListBySort);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setRefreshing(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            mRecyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCollectionList(IRefreshCollectionListEvent event) {
        // Shows the refresh state first; the reload path stops it again.
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AsyncBookShelf(IRefreshBookShelfListEvent event) {
        // Reloads first so asyncBookShelf reads the reloaded adapter contents.
        mRecyclerView.setRefreshing(true);
        onRefresh();
        asyncBookShelf();
    }


    /**
     * Joins the listed ids with commas between them, e.g. "a,b,c", with no trailing comma.
     */
    private void asyncBookShelf() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mAdapter.getAllData().size(); i++) {
            sb.append(mAdapter.getAllData().get(i)._id);
            if (i != (mAdapter.getAllData().size() - 1)) {
                sb.append(",");
            }
        }
    }


    @Override
    public void onResultFail(int code) {
        // A token error goes only to the shared handler; any other code only shows the load error
        // state.
        if (UserConstants.CODE_TOKEN != code) {
            loaddingError();
        } else {
            SuperActivity.handleDataFail(mContext, code);
        }
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            goneBatchManagementAndRefreshUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view takes focus on each resume so its key listener receives key events;
        // returning false leaves every key, back included, to default handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }
                return false;
            }
        });

        onRefresh();//刷新书架
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The presenter is detached only if it was injected.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        // Reset so a recreated view fetches the shelf again on the next enter event.
        this.enterAppAndFirstClickBookShelf = false;
    }
}
