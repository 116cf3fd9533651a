/*
 * Shows one tab of a book's gift ranking. newInstance stores the book id and tab type as
 * arguments, OnInitView puts the adapter in that type's mode and loads at once, and each refresh
 * asks GiftsRankPresenter again with the same two arguments. Every loaded list replaces the
 * adapter's contents, and a failed load shows the list's error state.
 */
package fragment;

import android.os.Bundle;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KSuperRVFragment;
import com.galdatro.reader.bean.KGiftFansRankItemBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.ui.adapter.KGiftsFansAdapter;

import java.util.List;

import q2.GiftsRankView;
import s2.GiftsRankPresenter;

/**
 * One tab of a book's gift ranking: type 0 ranks the readers by the presents they sent (with
 * their places, the reader's own row marked), type 1 lists the latest senders.
 */
public class GiftsRankFragment extends KSuperRVFragment<GiftsRankPresenter, KGiftFansRankItemBean>
        implements GiftsRankView {

    private static final String ARG_BOOK_ID = "bookId";
    private static final String ARG_TYPE = "type";

    /**
     * The values are kept in the arguments rather than in fields, so they are still there when the
     * system recreates the fragment.
     */
    public static GiftsRankFragment newInstance(String bookId, int type) {
        GiftsRankFragment fragment = new GiftsRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_BOOK_ID, bookId);
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gifts_rank;
    }

    @Override
    protected void linkComponent(AppComponent appComponent) {
        mPresenter = new GiftsRankPresenter(appComponent.getReaderApiService());
    }

    @Override
    public void OnInitData() {
    }

    @Override
    public void OnInitView() {
        initAdapter(KGiftsFansAdapter.class, true, false, false);
        ((KGiftsFansAdapter) mAdapter).setMode(getArguments().getInt(ARG_TYPE));
        // Loads right away instead of waiting for a pull, so the tab fills as soon as it is shown.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadFansRank(getArguments().getString(ARG_BOOK_ID), getArguments().getInt(ARG_TYPE));
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onFansRankLoaded(List<KGiftFansRankItemBean> list) {
        // Each reply is the whole ranking, so clearing first keeps a refresh from appending
        // duplicate rows.
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    @Override
    public void onResultFail(int code) {
        // Every failure code leads to the same error state.
        loaddingError();
    }

    @Override
    public void onResultSuccess() {
        // Stops the pull-to-refresh spinner once a load has succeeded.
        mRecyclerView.setRefreshing(false);
    }
}
