/*
 * Shows the reading history as a list loaded from the MHistoryMag singleton on every resume and
 * refresh, and lets the user open, unpin or delete entries. A tap opens the reader. A long press
 * opens a menu whose first item opens details or unpins a pinned book, and whose second item leads
 * to the delete dialog. The select-all view sends every listed book to that same dialog, together
 * with a comma-joined id string for the server shelf. The fragment receives EventBus events from
 * OnInitData until its view is destroyed.
 */
package com.galdatro.reader.ui.bookshelf;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.bean.support.IDownloadMessage;
import com.galdatro.reader.bean.support.IDownloadProgress;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MHistoryMag;
import com.galdatro.reader.network.contract.IRecContract$View;
import com.galdatro.reader.network.presenter.NRecommendPresenter;
import com.galdatro.reader.ui.activity.KBookDetailActivity;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.adapter.KHistoryAdapter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KHistoryFragment extends KSuperRVFragment<NRecommendPresenter, MRecBean$RecommendBooks> implements IRecContract$View, RecyclerArrayAdapter.OnItemLongClickListener {

    @BindView(R.id.tv_select_all) TextView tv_select_all;
    @BindView(R.id.iv_close) ImageView iv_close;
    @BindView(R.id.ll_bar) LinearLayout ll_bar;

    /**
     * Balanced by the unregister in onDestroyView; EventBus rejects a second register of the same
     * subscriber, so the two calls must stay paired.
     */
    @Override public void OnInitData() {
        EventBus.getDefault().register(this);
    }

    @Override public void OnInitView() {
        initAdapter(KHistoryAdapter.class, true, false, false);
        // Closing finishes the whole host activity, not just this fragment.
        iv_close.setOnClickListener(v -> getActivity().finish());
        mAdapter.setOnItemLongClickListener(this);

        // Hosts hide the top bar by passing 1 under this key; a missing bundle, or getInt's
        // default of 0 for an absent key, leaves the bar visible.
        if (getArguments() != null && getArguments().getInt("DEFAULT_HIDE_REDE_HISTORY_TOOLBAR") == 1) {
            ll_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so changes made elsewhere to the history store show up when the
        // fragment returns.
        onRefresh();
    }

    @Override public int getLayoutResId() {
        return R.layout.ft_his_list;
    }

    @Override protected void linkComponent(AppComponent appComponent) {
        DaggerNetworkComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Clears the adapter before adding so nothing is listed twice, then writes each received book
     * into the history store.
     */
    @Override public void onRecommendListSuccess(List<MRecBean$RecommendBooks> data) {
        mAdapter.clear();
        mAdapter.addAll(data);

        for (MRecBean$RecommendBooks books : data) {
            MHistoryMag.getInstance().add(books);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(IDownloadMessage message) {
        mRecyclerView.setTipViewText(message.message);
        if (message.isComplete) {
            // Only a completion message hides the tip view, passing 2200 to hideTipView; other
            // messages just replace its text.
            mRecyclerView.hideTipView(2200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(IDownloadProgress message) {
        mRecyclerView.setTipViewText(message.message);
    }

    @Override
    public void onItemClick(int position) {

        KEventUtils.logEvent(KEventEnums.OpenReadFromHis);

        // The position is passed to the adapter without a range check.
        KReadActivity.startActivity(activity, mAdapter.getItem(position));
    }

    @Override
    public boolean onItemLongClick(int position) {
        showLongClickDialog(position);
        return false;
    }

    private void showLongClickDialog(int position) {

        // Read once when the menu opens; both the first label and the click listener below use
        // this captured value.
        boolean isTop = MHistoryMag.getInstance().isTop(mAdapter.getItem(position)._id);

        String[] items = getResources().getStringArray(R.array.collection_long_click);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The indices follow the order of the collection_long_click string array: 0 opens
                // details (or unpins a pinned book) and 1 starts deletion.
                switch (which) {
                    case 0://详情
                        // For a pinned book the first item unpins instead: the flag is cleared,
                        // the book is written back to the store and the list is reloaded from it.
                        if (isTop) {
                            MRecBean$RecommendBooks book = mAdapter.getItem(position);
                            book.isTop = false;
                            MHistoryMag.getInstance().add(book);
                            onRefresh();
                            break;
                        }
                        KBookDetailActivity.startActivity(activity, mAdapter.getItem(position)._id);
                        break;
                    case 1: {
                        List<MRecBean$RecommendBooks> removeList = new ArrayList<>();
                        removeList.add(mAdapter.getItem(position));
                        // A single long-pressed book is removed only locally; the null shelf ids
                        // skip the server shelf request.
                        showDeleteCacheDialog(removeList, null);
                        break;
                    }
                }
                // Runs after either choice, and after any other index, which does nothing.
                dialog.dismiss();
            }
        };

        if (isTop) {
            // Swaps the first label so a pinned book's menu offers unpinning in place of details.
            items[0] = getString(R.string.monda_str_cancel_top);
        }

        new AlertDialog.Builder(activity)
                .setTitle(mAdapter.getItem(position).title)
                .setItems(items, listener)
                .setNegativeButton(null, null)
                .create().show();
    }

    /** shelfIds: books that also leave the server shelf once the deletion is confirmed, or null. */
    private void showDeleteCacheDialog(final List<MRecBean$RecommendBooks> removeList, final String shelfIds) {

        // A one-element array lets the anonymous listeners share the checkbox state; it starts
        // true, so cache cleaning is checked by default.
        final boolean[] selected = new boolean[]{true};
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.monda_str_dialog_delte_book))
                .setMultiChoiceItems(new String[]{activity.getString(R.string.monda_str_clean_cache)}, selected
                        , new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                selected[0] = isChecked;
                            }
                        })
                .setPositiveButton(activity.getString(R.string.monda_str_ensure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The server shelf request is made before the local removal starts and is
                        // not awaited.
                        if (shelfIds != null) mPresenter.deleteFromShelf(shelfIds);
                        // The store is changed off the main thread; the list and tip view are
                        // touched only in onPostExecute, which runs back on the main thread.
                        new AsyncTask<String, String, String>() {
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                            }

                            @Override
                            protected String doInBackground(String... params) {
                                // The second argument is the checkbox state as it stands when the
                                // task runs.
                                MHistoryMag.getInstance().removeSome(removeList, selected[0]);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(String str) {
                                super.onPostExecute(str);
                                mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.monda_str_delete_ok));
                                StringBuffer br = new StringBuffer();
                                for (int index = 0; index < removeList.size(); index++) {
                                    MRecBean$RecommendBooks books = removeList.get(index);
                                    // Each removed book is taken out of the adapter directly
                                    // instead of reloading the list from the store.
                                    mAdapter.remove(books);
                                    br.append(books._id);
                                    if (index != (removeList.size() - 1)) {
                                        br.append(",");
                                    }
                                }

                                goneBatchManagementAndRefreshUI();

                            }
                        }.execute();
                    }
                })
                .setNegativeButton(activity.getString(R.string.monda_str_cancel), null)
                .create().show();
    }

    /**
     * Clears the checkbox flag on every listed book and redraws. The null check matters because
     * setUserVisibleHint can be called before the view and adapter exist.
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

    @OnClick(R.id.tv_select_all)
    public void delete() {
        List<MRecBean$RecommendBooks> removeList = new ArrayList<>();
        StringBuffer br = new StringBuffer();
        for (int index = 0; index < mAdapter.getAllData().size(); index++) {
            MRecBean$RecommendBooks books = mAdapter.getAllData().get(index);
            removeList.add(books);
            br.append(books._id);
            if (index != (mAdapter.getAllData().size() - 1)) {
                br.append(",");
            }
        }

        if (removeList.isEmpty()) {
            mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.monda_str_no_can_deletebook));
        } else {
            showDeleteCacheDialog(removeList, br.toString());
        }
    }

    @Override public void onRefresh() {
        // Replaces the list with the sorted history from the store and stops the refresh
        // indicator; a failure anywhere in these steps is only printed.
        super.onRefresh();
        try {
            List<MRecBean$RecommendBooks> data = MHistoryMag.getInstance().getCollectionListBySort();
            mAdapter.clear();
            mAdapter.addAll(data);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setRefreshing(false);
            mRecyclerView.removeAllItemDecoration();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResultFail(int code) {
        // Shows the load error state, then passes the code to the shared failure handler.
        loaddingError();
        SuperActivity.handleDataFail(mContext, code);
    }

    @Override
    public void onResultSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after the super call and hides the checkboxes whenever the page is
        // not visible.
        if (!getUserVisibleHint()) {
            goneBatchManagementAndRefreshUI();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in OnInitData.
        EventBus.getDefault().unregister(this);
    }
}
