/*
 * Exercises the search screen: hot-word tags, search history kept in ReadCacheModel, result paging
 * through NSearchPresenter, and a saved app-link hint searched on start. Before each test the
 * history is cleared and ButterKnife's static click debounce is re-enabled, since both outlast a
 * single test. results and searchView reach the result adapter and the toolbar's SearchView. One
 * test swaps in a presenter subclass that records each query and page before delegating, so the
 * paging decisions can be checked as a list of requests.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.R;
import com.galdatro.reader.TestBookServer;
import com.galdatro.reader.model.ReadCacheModel;
import com.galdatro.reader.network.presenter.NSearchPresenter;
import com.galdatro.reader.utils.ACacheUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.KTagGroup;
import com.galdatro.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KSearchActivityTest {

    @Before
    public void noSearchHistory() {
        // Saving null leaves no search history, so history assertions start empty.
        ReadCacheModel.getInstance().saveSearchHistory(null);
        // ButterKnife's click debounce is static: a click whose re-enabling an earlier test left queued would block ours
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static RecyclerArrayAdapter<?> results(KSearchActivity search) {
        return (RecyclerArrayAdapter<?>) ((RecyclerView) search.findViewById(R.id.erv_recycler)).getAdapter();
    }

    static SearchView searchView(KSearchActivity search) {
        // The SearchView is the action view of the toolbar menu's action_search item.
        return (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void hotWordsSearchAndHistoryLeadToTheBookDetail() {
        KSearchActivity search = Robolectric.buildActivity(KSearchActivity.class).setup().get();
        KTagGroup tags = search.findViewById(R.id.tag_group);
        // Five hot-word tags are expected; the words must also be cached under the key
        // creatAcacheKey builds.
        TestBookServer.awaitMain(() -> tags.getChildCount() == 5);
        assertNotNull("hot words are cached", ACacheUtils.get(DeerApplication.getInstance())
                .getAsString(StringUtils.creatAcacheKey("hot_search_words")));

        // Tapping the second tag runs its search; the assertion below shows the word, "detective",
        // stored first in the history.
        tags.getChildAt(1).performClick();
        TestBookServer.awaitMain(() -> results(search).getCount() == 2);
        ListView history = search.findViewById(R.id.lv_search_history);
        assertEquals("detective", history.getAdapter().getItem(0));

        // Idling binds the result rows before the first one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.erv_recycler);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(KBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first result opens its book's detail screen with id 103 under INTENT_BOOK_ID.
        assertEquals("103", detail.getStringExtra(KBookDetailActivity.INTENT_BOOK_ID));

        search.findViewById(R.id.tv_clear).performClick();
        // Idling lets the history adapter refresh after clearing before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void searchPagesUntilAShortPageAndANewQueryStartsAgain() {
        KSearchActivity search = Robolectric.buildActivity(KSearchActivity.class).setup().get();
        List<String> asked = new ArrayList<>();
        // The subclass records "query page" and then delegates, so real requests still reach the
        // server.
        search.mPresenter = new NSearchPresenter(DeerApplication.getInstance().getAppComponent().getReaderApiService()) {
            @Override
            public void requestSearchResult(String query, int page) {
                asked.add(query + " " + page);
                super.requestSearchResult(query, page);
            }
        };
        // The replaced presenter has to be attached to the screen so its results reach the
        // activity.
        search.mPresenter.attach(search);

        // A whitespace-only query counts as empty: nothing is recorded.
        searchView(search).setQuery("  ", true);
        assertEquals("an empty query is refused", 0, asked.size());

        searchView(search).setQuery("detective", true);
        TestBookServer.awaitMain(() -> results(search).getCount() == 2);
        // the page is short, so the list asks for no more; a load-more asks for the next page once
        shadowOf(Looper.getMainLooper()).idle();
        search.onLoadMore();
        // Two load-mores make only one request, "detective 2", and lastPage reaches 2.
        search.onLoadMore();
        TestBookServer.awaitMain(() -> search.lastPage == 2);
        assertEquals(Arrays.asList("detective 1", "detective 2"), asked);
        // Page 2 adds no results, so the count stays 2.
        assertEquals(2, results(search).getCount());

        searchView(search).setQuery("ghost", true);
        TestBookServer.awaitMain(() -> results(search).getCount() == 1);
        search.onLoadMore();
        // A new query starts at page 1 again, and its load-more asks for page 2.
        assertEquals(Arrays.asList("detective 1", "detective 2", "ghost 1", "ghost 2"), asked);

        // a Traditional query is asked for in Simplified on every page
        searchView(search).setQuery("偵探", true);
        search.onLoadMore();
        // Both recorded entries ask for page 1 in the converted query, so the load-more straight
        // after this query did not move on to page 2.
        assertEquals(Arrays.asList("侦探 1", "侦探 1"), asked.subList(4, 6));
    }

    @Test
    public void anAppLinkHintIsSearchedWhenTheScreenOpens() {
        // The hint is saved before the screen is built; the screen searches it on start and then
        // removes it.
        SharedUtil.getInstance().putString("APPLINK_SEARCH_HINT", "detective");
        KSearchActivity search = Robolectric.buildActivity(KSearchActivity.class).setup().get();
        TestBookServer.awaitMain(() -> results(search).getCount() == 2);
        assertNull("the hint is used once", SharedUtil.getInstance().getString("APPLINK_SEARCH_HINT"));
    }
}
