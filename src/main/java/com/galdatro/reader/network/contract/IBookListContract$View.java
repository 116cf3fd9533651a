/*
 * Callback that delivers a list page as an MHomeMoreBean together with an empty flag.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.bean.homeData.MHomeMoreBean;

public interface IBookListContract$View extends ParentContract$SuperView {

     void onShowListSuccess(MHomeMoreBean mData, boolean isEmpty);

}
