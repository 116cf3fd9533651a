/*
 * Runs the book search screen: a toolbar SearchView sends queries to an injected presenter, which
 * calls back with hot words and pages of results. Before a search, the screen shows a rotating set
 * of hot-word tags and a stored history list. Once results arrive, those are hidden and the result
 * list is shown; emptying the query swaps them back. Each submitted query resets paging to page 1
 * and clears old results, and load-more then asks for later pages, guarded by start and lastPage.
 * History is kept newest first through ReadCacheModel, without duplicates and capped at 20
 * entries.
 */
package com.galdatro.reader.ui.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdatro.reader.R;
import com.galdatro.reader.base.KBaseRVActivity;
import com.galdatro.reader.bean.search.MSearchBean;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.component.DaggerNetworkComponent;
import com.galdatro.reader.model.ReadCacheModel;
import com.galdatro.reader.network.contract.ISearchContract$View;
import com.galdatro.reader.network.presenter.NSearchPresenter;
import com.galdatro.reader.ui.adapter.KAutoCompleteAdapter;
import com.galdatro.reader.ui.adapter.KSearchAdapter;
import com.galdatro.reader.ui.adapter.KSearchHistoryAdapter;
import com.galdatro.reader.utils.KEventEnums;
import com.galdatro.reader.utils.KEventUtils;
import com.galdatro.reader.utils.SharedUtil;
import com.galdatro.reader.utils.StringUtils;
import com.galdatro.reader.view.KTagGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class KSearchActivity extends KBaseRVActivity<MSearchBean>
          implements ISearchContract$View {
     /**
      * Filled by the inject call in OnSetupComponent; it is attached in OnCreateUIView and
      * detached in onDestroy.
      */
     @Inject
     NSearchPresenter mPresenter;

     /**
      * Copy of the latest hot-word list from the presenter; showHotWord reads it eight entries at
      * a time.
      */
     private List<String> tagList = new ArrayList<>();

     @BindView(R.id.rl_history)
     RelativeLayout rlHistory;
     private List<String> mAutoList = new ArrayList<>();
     private List<String> mHisList = new ArrayList<>();
     /**
      * Dropdown anchored under the toolbar at full width; clicking an item dismisses it, then
      * searches the row's item_auto_tv text.
      */
     private ListPopupWindow mListPopupWindow;
     private KAutoCompleteAdapter mAutoAdapter;
     private KSearchHistoryAdapter mHisAdapter;

     @BindView(R.id.tag_group)
     KTagGroup mTTagGroup;
     @BindView(R.id.lv_search_history)
     ListView lvSearchHistory;
     @BindView(R.id.home_change_words)
     TextView mTvChangeWords;
     @BindView(R.id.fl_hot_search)
     RelativeLayout mLayoutHotWord;
     @BindView(R.id.root_layout)
     LinearLayout mRootLayout;

     @BindView(R.id.tv_clear)
     TextView tvClear;

     /**
      * Query whose pages are being loaded: first the intent's "query" extra, then each submitted
      * query; onLoadMore reuses it for later pages.
      */
     private String key;
     private SearchView searchView;
     private MenuItem searchMenuItem;

     @Override
     protected void OnSetupComponent(AppComponent appComponent) {
          DaggerNetworkComponent.builder()
                    .appComponent(appComponent)
                    .build()
                    .inject(this);
     }

     @Override
     public void OnInitToolBar() {
          toolbar.setTitle("");
          toolbar.setNavigationIcon(R.drawable.icon_back);
     }

     @Override
     public void OnModelData() {
          // Only stored here; onCreateOptionsMenu runs it once the SearchView exists.
          key = getIntent().getStringExtra("query");

          mHisAdapter = new KSearchHistoryAdapter(this, mHisList);
          lvSearchHistory.setAdapter(mHisAdapter);
          lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tapped history entry is searched again, which also moves it to the front
                    // of the history.
                    search(mHisList.get(position));
               }
          });

          initSearchHistory();
     }

     @Override
     public void OnCreateUIView() {
          initAdapter(KSearchAdapter.class, false, true, false);

          initAutoList();

          KEventUtils.logEvent(KEventEnums.OpenSearch);

          mTTagGroup.setOnTagClickListener(new KTagGroup.OnTagClickListener() {
               @Override
               public void onTagClick(String tag) {
                    search(tag);
               }
          });

          mTvChangeWords.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    KEventUtils.logEvent(KEventEnums.SearchChangeWords);
                    showHotWord();
               }
          });

          // The presenter is attached before the hot-word request, so its callback has a view to
          // deliver to.
          mPresenter.attach(this);
          mPresenter.requestHotWordList();
     }

     private void initAutoList(){
          mAutoAdapter = new KAutoCompleteAdapter(this, mAutoList);
          mListPopupWindow = new ListPopupWindow(this);
          mListPopupWindow.setAdapter(mAutoAdapter);
          mListPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
          mListPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
          mListPopupWindow.setAnchorView(toolbar);
          mListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mListPopupWindow.dismiss();
                    TextView tv = view.findViewById(R.id.item_auto_tv);
                    String key = tv.getText().toString();
                    search(key);
               }
          });
     }

     @Override
     public synchronized void onShowHotWordList(List<String> tagList) {
          this.tagList.clear();
          this.tagList.addAll(tagList);
          showHotWord();
     }

     /**
      * Position in tagList where the next batch of hot words starts; it keeps growing, and the
      * modulo wraps it.
      */
     int hotIndex = 0;
     private synchronized void showHotWord() {
          String[] randomArray = new String[8];
          // Fills at most eight slots and never more than the list size. Example with 10 tags: the
          // first call shows 0–7 and leaves hotIndex at 8; the next call shows 8, 9, 0–5.
          for (int i = 0; i < 8 && i < tagList.size(); ++i) {
               randomArray[i] = tagList.get(hotIndex % tagList.size());
               hotIndex = hotIndex + 1;
          }
          mTTagGroup.setTags(randomArray);
     }

     @Override
     public void onShowSearchResult(List<MSearchBean> childBeans) {
          // A non-null page is appended, the result view replaces tags and history, and the page
          // counter advances.
          if(childBeans != null) {
               mAdapter.addAll(childBeans);
               mAdapter.notifyDataSetChanged();
               initSearchResult();
               // A page holding fewer than 15 items is treated as the last one, so load-more
               // stops.
               if(childBeans.size() < 15) {
                    mAdapter.stopMore();
               }
               ++start;
          } else if(start <= 1) {
               Toast.makeText(this, getResources().getString(R.string.nb_no_search), Toast.LENGTH_SHORT).show();
          }

          searchView.clearFocus();
     }

     @Override
     public boolean onCreateOptionsMenu(Menu menu) {
          getMenuInflater().inflate(R.menu.search, menu);
          searchMenuItem = menu.findItem(R.id.action_search);
          searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

          searchView.setQueryHint(getResources().getString(R.string.nb_search_enter));
          // The app-link hint is kept in SharedUtil and used below only while ENTER_APP_COUNT is
          // under 5.
          String applinkHintName = SharedUtil.getInstance().getString("APPLINK_SEARCH_HINT");
          int enterAppCount = SharedUtil.getInstance().getInt("ENTER_APP_COUNT");
          searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
               @Override
               public boolean onQueryTextSubmit(String query) {
                    // Logs which event applies: a query matching the stored hint, case ignored,
                    // versus any other query.
                    if (applinkHintName != null && query.equalsIgnoreCase(applinkHintName)) {
                         KEventUtils.logEvent(KEventEnums.UserSearchAppLinkHint);
                    } else {
                         KEventUtils.logEvent(KEventEnums.UserSearchBook);
                    }
                    // The hint is cleared on the first submit, so it is offered only once.
                    SharedUtil.getInstance().putString("APPLINK_SEARCH_HINT", null);
                    key = query;
                    // Resets to page 1 (and the last page asked for) and clears old results before
                    // the request, so pages of two queries never mix.
                    start = 1;
                    lastPage = 0;
                    if(mAdapter != null) {
                         mAdapter.clear();
                    }

                    // The text goes through StringUtils.T2S before the request, while history
                    // keeps the query as typed.
                    String q = StringUtils.T2S(query);
                    mPresenter.requestSearchResult(q, start);

                    saveSearchHistory(query);

                    searchView.clearFocus();
                    // Returning false leaves the SearchView's own submit handling in place.
                    return false;
               }

               @Override
               public boolean onQueryTextChange(String newText) {
                    // Emptying the box closes the dropdown and brings back the tags and history.
                    if(TextUtils.isEmpty(newText)) {
                         if(mListPopupWindow.isShowing())
                              mListPopupWindow.dismiss();
                         initTagGroup();
                    }

                    return false;
               }
          });

          // Runs only after the listener is set, so the setQuery submit inside search reaches
          // onQueryTextSubmit.
          search(key);

          if(applinkHintName != null && enterAppCount < 5) {
               searchView.setQueryHint(applinkHintName);
               searchView.setQuery(applinkHintName, false);
               search(applinkHintName);
          }

          // Collapsing the search view closes the whole screen; expanding is always allowed.
          MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
               @Override
               public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
               }

               @Override
               public boolean onMenuItemActionCollapse(MenuItem item) {
                    initTagGroup();
                    finish();
                    return true;
               }
          });

          return true;
     }

     /**
      * Removes every copy equal to newHistory and puts it at index 0, so saving the same query
      * twice keeps one entry at the front.
      */
     private void saveSearchHistory(String newHistory) {
          List<String> hisList = ReadCacheModel.getInstance().getSearchHistoryList();
          if(hisList == null) {
               hisList = new ArrayList<>();
               hisList.add(newHistory);
          } else {
               Iterator<String> iterator = hisList.iterator();
               while (iterator.hasNext()) {
                    String str = (String)iterator.next();
                    if(TextUtils.equals(newHistory, str)) {
                         iterator.remove();
                    }
               }
               hisList.add(0, newHistory);
          }

          int size = hisList.size();
          // Trims from the end back to index 20. Example: 22 entries gives size 21, so indexes 21
          // and 20 are removed and 20 remain; going high to low keeps the earlier indexes valid.
          if(size > 20) {
               size -= 1;    // index
               for(int i = size; i >= 20; i--) {
                    hisList.remove(i);
               }
          }

          // save
          ReadCacheModel.getInstance().saveSearchHistory(hisList);

          initSearchHistory();
     }

     private void search(String query) {
          // The action view is expanded first so the SearchView is shown even when the query is
          // empty.
          MenuItemCompat.expandActionView(searchMenuItem);
          if (!TextUtils.isEmpty(query)) {
               // submitting the query also fires onQueryTextSubmit
               searchView.setQuery(query, true);
               saveSearchHistory(query);
          }
     }

     /**
      * Swaps the tags and history out for the result list.
      */
     private void initSearchResult() {
          gone(mTTagGroup, mLayoutHotWord, rlHistory);
          visible(mRecyclerView);
          if(mListPopupWindow.isShowing())
               mListPopupWindow.dismiss();
     }

     private void initTagGroup() {
          visible(mTTagGroup, mLayoutHotWord, rlHistory);
          gone(mRecyclerView);
          if(mListPopupWindow.isShowing())
               mListPopupWindow.dismiss();
     }

     @OnClick(R.id.tv_clear)
     public void clearSearchHistory(){
          // Stores null in place of the list, then reloads the adapter and disables the clear
          // button.
          ReadCacheModel.getInstance().saveSearchHistory(null);
          initSearchHistory();
     }

     @Override
     public void onItemClick(int pos) {
          MSearchBean searchBean = mAdapter.getItem(pos);
          // Opens the detail screen for the tapped result, passing its id as a string.
          KBookDetailActivity.startActivity(this, searchBean.getId() + "");
     }

     /**
      * Reloads from the cache each time; the clear button is enabled only when at least one entry
      * exists.
      */
     private void initSearchHistory() {
          List<String> hisList = ReadCacheModel.getInstance().getSearchHistoryList();
          mHisAdapter.clear();
          if(hisList != null && hisList.size() > 0) {
               tvClear.setEnabled(true);
               mHisAdapter.addAll(hisList);
          }else{
               tvClear.setEnabled(false);
          }

          mHisAdapter.notifyDataSetChanged();
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          if(mPresenter != null)
               mPresenter.detach();
     }

     @Override
     public int OnGetLayoutId() {
          return R.layout.activity_search;
     }

     @Override
     public void onResultSuccess() {

     }

     @Override
     public void onResultFail(int code) {

     }

     /**
      * Last page already requested. Example: after a submit, start is 1 and lastPage is 0; a
      * result raises start to 2; load-more asks for page 2 and sets lastPage to 2. A second
      * load-more before that page arrives finds start not above lastPage and stops loading more.
      */
     int lastPage = 0;
     @Override
     public void onLoadMore() {
          super.onLoadMore();
          if(start > lastPage) {
               mPresenter.requestSearchResult(StringUtils.T2S(key), start);
               lastPage = start;
          } else {
               mAdapter.stopMore();
          }
     }
}
