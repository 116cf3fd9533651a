/*
 * Callback that hands the view a list of recommended books, without an NResult wrapper.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.bean.MRecBean$RecommendBooks;

import java.util.List;

/** 推荐列表 */
public interface IRecContract$View extends ParentContract$SuperView {
     void onRecommendListSuccess(List<MRecBean$RecommendBooks> data);
}
