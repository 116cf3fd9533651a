/*
 * Callback for a category's book list, where isLoadMore tells an appended page from a fresh load.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MSubBookBean;

import java.util.List;

/** 分类列表信息 */
public interface ISubCateContract$View extends ParentContract$SuperView {

     void onShowCategoryListSuccess(NResult<List<MSubBookBean>> data,boolean isLoadMore);

}
