/*
 * Callback for the top level category list, together with an int type identifying the request.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.MCategoryBean;

import java.util.List;

/** 分类列表信息 */
public interface ITopCateListContract$View extends ParentContract$SuperView {

     void onShowCateListFinish(NResult<List<MCategoryBean>> data, int type);
}
