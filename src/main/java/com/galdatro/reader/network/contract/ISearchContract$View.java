/*
 * Callbacks that deliver search results and the list of hot words as plain lists.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.bean.search.MSearchBean;

import java.util.List;

/** 搜索 */
public interface ISearchContract$View extends ParentContract$SuperView {
     void onShowSearchResult(List<MSearchBean> data);

     void onShowHotWordList(List<String> data);
}
