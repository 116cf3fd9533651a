/*
 * Lets the user edit the bookshelf. The fragment opens with the batch-delete bar shown, lists
 * books loaded from MCollectionsModel, offers select-all, and deletes the selected books after a
 * confirmation dialog. linkComponent injects the presenter through Dagger. OnInitData registers
 * with EventBus, and onDestroyView unregisters and detaches the presenter. Bus events either
 * update the tip text or trigger onRefresh. onRefresh rebuilds the list from the local model on
 * init, on every resume and on refresh events.
 */
package com.galdatro.reader.ui.bookshelf;

import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.galdatro.reader.bean.support.IRefreshBookShelfListEvent;
import com.galdatro.reader.bean.support.IRefreshCollectionListEvent;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.MCollectionsModel;
import com.galdatro.reader.network.contract.IRecContract$View;
import com.galdatro.reader.network.presenter.NRecommendPresenter;
import com.galdatro.reader.ui.activity.KReadActivity;
import com.galdatro.reader.ui.adapter.KEditBookShelfAdapter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditReaderShelfFragment extends KSuperRVFragment<NRecommendPresenter, MRecBean$RecommendBooks>
        implements IRecContract$View {

    /**
     * Injected in linkComponent, attached in OnInitView and detached in onDestroyView.
     */
    @Inject
    NRecommendPresenter mPresenter;

    @BindView(R.id.llBatchManagement)
    Button llBatchManagement;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_close_select_all)
    TextView tv_close_select_all;

    /**
     * Only selectAll changes this flag, so it reflects the last select-all tap, not whether every
     * item is currently selected.
     */
    private boolean isSelectAll = false;

    @Override
    public int getLayoutResId() {
        return R.layout.view_fragment_edit_book_shelf;
    }

    @Override
    protected void linkComponent(AppComponent mAppComponent) {
        DaggerNetworkComponent.builder()
                .appComponent(mAppComponent)
                .build()
                .inject(this);
    }

    @Override
    public void OnInitData() {
        // Paired with the unregister in onDestroyView. Without that pair a later registration of
        // the same instance would throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void OnInitView() {
        mPresenter.attach(this);
        initAdapter(KEditBookShelfAdapter.class, true, false, true);
        // This runs before onRefresh fills the adapter, so its checkbox loop covers only items
        // already present at that moment.
        showBatchManagementLayout();
        tv_close_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close text ends the whole host activity, not just the selection mode.
                getActivity().finish();
            }
        });
        asyncBookShelf();
        onRefresh();
    }


    /*进行本地与服务器书架数据同步*/
    @Override
    public void onRecommendListSuccess(List<MRecBean$RecommendBooks> recommendBookList) {
        // The server list replaces the adapter content, and each book is then added to
        // MCollectionsModel so the local shelf matches.
        mAdapter.clear();
        mAdapter.addAll(recommendBookList);
        for (MRecBean$RecommendBooks recommendBooks : recommendBookList) {
            //将同步的数据存入书架
            MCollectionsModel.getInstance().add(recommendBooks);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(IDownloadMessage iDownloadMessage) {
        mRecyclerView.setTipViewText(iDownloadMessage.message);
        if (iDownloadMessage.isComplete) {
            // On completion the tip hides after 2200 ms. Until then each message simply overwrites
            // the tip text.
            mRecyclerView.hideTipView(2200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(IDownloadProgress iDownloadProgress) {
        mRecyclerView.setTipViewText(iDownloadProgress.message);
    }

    @Override
    public void onItemClick(int position) {
        // While the batch bar is visible, row taps never open the reader.
        if (isVisible(llBatchManagement)) {
            return;
        }


        KEventUtils.logEvent(KEventEnums.OpenReadFromShelf);
        //否则进入阅读页面
        KReadActivity.startActivity(activity, mAdapter.getItem(position));
    }

    private void showDeleteCacheDialog(List<MRecBean$RecommendBooks> removeList, String removeListIDs) {
        // A one-element array lets the dialog lambda write the checkbox state. It starts true,
        // matching the pre-checked item, and is passed to removeSome as its second argument.
        final boolean[] selected = {true};
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.KDeleteBook))
                .setMultiChoiceItems(new String[]{activity.getString(R.string.KDeleteBookAndDownloadCache)}, selected, (dialog, which, isChecked) -> selected[0] = isChecked)
                .setPositiveButton(activity.getString(R.string.KConfirm), (dialog, which) -> {
                    dialog.dismiss();

                    // The server delete is sent on the main thread before the local removal
                    // starts, and it does not wait for it.
                    mPresenter.deleteFromShelf(removeListIDs.toString());

                    // removeSome runs off the main thread. onPostExecute runs back on the main
                    // thread, where it may touch the adapter and views.
                    new AsyncTask<String, String, String>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected String doInBackground(String... strings) {
                            // selected[0] is read when the task runs, after the dialog has closed,
                            // so the final checkbox state applies.
                            MCollectionsModel.getInstance().removeSome(removeList, selected[0]);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            super.onPostExecute(s);
                            mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.KToastDeleteFinished));
                            StringBuffer removeListIDs = new StringBuffer();
                            for (int i = 0; i < removeList.size(); i++) {
                                MRecBean$RecommendBooks deleteBook = removeList.get(i);
                                mAdapter.remove(deleteBook);
                                removeListIDs.append(deleteBook._id);
                                if (i != removeList.size() - 1) {
                                    removeListIDs.append(",");
                                }
                            }
                            // This clears the checkboxes only. The bar itself stays visible,
                            // unlike in the back-key handler, which also hides it.
                            if (isVisible(llBatchManagement)) {
                                goneBatchManagementAndRefreshUI();
                            }
                        }
                    }.execute();
                })
                .setNegativeButton(activity.getString(R.string.KCancel), null)
                .create().show();
    }

    /**
     * Does nothing before the adapter exists, which matters because setUserVisibleHint can run
     * before OnInitView.
     */
    public void goneBatchManagementAndRefreshUI() {
        if (mAdapter == null) {
            return;
        }
        for (MRecBean$RecommendBooks model : mAdapter.getAllData()) {
            model.showCheckBox = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showBatchManagementLayout() {
        visible(llBatchManagement);
        for (MRecBean$RecommendBooks model : mAdapter.getAllData()) {
            model.showCheckBox = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_select_all)
    public void selectAll() {
        isSelectAll = !isSelectAll;
        tv_select_all.setText(isSelectAll ? activity.getString(R.string.KRemoveSelectAll) : activity.getString(R.string.KSelectAll));
        for (MRecBean$RecommendBooks model : mAdapter.getAllData()) {
            // Every item gets the same value, overwriting any single selections.
            model.isSeleted = isSelectAll;
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.llBatchManagement)
    public void delete() {
        List<MRecBean$RecommendBooks> removeList = new ArrayList<>();
        StringBuffer removeListIDs = new StringBuffer();
        // A comma is added only when the buffer already holds an id, so there is no trailing
        // comma. For example, selecting a and c from [a, b, c] gives "a,c".
        for (int i = 0; i < mAdapter.getAllData().size(); i++) {
            MRecBean$RecommendBooks model = mAdapter.getAllData().get(i);
            if (model.isSeleted) {
                removeList.add(model);
                if (removeListIDs.length() > 0) {
                    removeListIDs.append(",");
                }
                removeListIDs.append(model._id);
            }
        }
        // An empty selection shows a tip instead of opening the dialog.
        if (removeList.isEmpty()) {
            mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.KToastSelectBook));
        } else {
            showDeleteCacheDialog(removeList, removeListIDs.toString());
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        for (int i = 0; i < stackTraceElements.length; i++) {
            StackTraceElement stackTraceElement = stackTraceElements[i];

            stackTraceElement.getMethodName().equals("pullSyncBookShelf");

            if (stackTraceElement.getMethodName().equals("onAnimationEnd")) {
                stackTraceElement.getFileName().equals("SwipeRefreshLayout.java");
            }
        }


        // Any Throwable is caught and printed. If it happens before setRefreshing(false), the
        // refresh indicator keeps its state.
        try {
            mAdapter.clear();
            List<MRecBean$RecommendBooks> unUpdatedCollBooks = MCollectionsModel.getInstance().getCollectionListBySort();
            // An empty or null shelf hides the batch bar, so neither delete nor the back-key
            // handler act until the bar is shown again.
            if (unUpdatedCollBooks == null || unUpdatedCollBooks.size() == 0) {
                llBatchManagement.setVisibility(View.GONE);

            }
            mAdapter.addAll(unUpdatedCollBooks);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setRefreshing(false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCollectionList(IRefreshCollectionListEvent refreshEvent) {
        // The indicator is switched on first; onRefresh switches it off once the reload finishes.
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AsyncBookShelf(IRefreshBookShelfListEvent refreshEvent) {
        mRecyclerView.setRefreshing(true);
        onRefresh();
        // Runs after onRefresh so that it iterates the freshly reloaded adapter items.
        asyncBookShelf();
    }

    /*拼接书架中书籍的ID列表（结果未使用）*/
    private void asyncBookShelf() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mAdapter.getAllData().size(); i++) {
            MRecBean$RecommendBooks iModel = mAdapter.getAllData().get(i);
            sb.append(iModel._id);
            if (i != mAdapter.getAllData().size() - 1) {
                sb.append(",");
            }
        }
    }


    @Override
    public void onResultFail(int code) {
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
        // Reads the hint after super has stored it. Checkboxes are cleared whenever the page stops
        // being visible to the user.
        if (!getUserVisibleHint()) {
            goneBatchManagementAndRefreshUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is consumed on ACTION_UP only while the bar is visible. Otherwise false
                // lets the activity handle it as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && isVisible(llBatchManagement)) {
                    goneBatchManagementAndRefreshUI();
                    llBatchManagement.setVisibility(View.GONE);
                    return true;

                } else {
                    return false;
                }
            }
        });
        // Reloads on every resume, so changes made on other screens appear when the user returns.
        onRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (mPresenter != null) {
            mPresenter.detach();
        }
    }
}
