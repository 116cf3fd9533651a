/*
 * Callbacks that deliver results to a home screen view: the outcome of unregistering a device
 * token, the tab layout, book data, shelf entries and the header layout, each wrapped in NResult.
 */
package com.galdatro.reader.network.contract;

import com.galdatro.reader.base.NResult;
import com.galdatro.reader.bean.DPBookData;
import com.galdatro.reader.bean.bookshelf.MBookShelf;
import com.galdatro.reader.bean.homeData.MHomeHeaderLayout;
import com.galdatro.reader.bean.homeData.MHomeTabLayout;

import java.util.List;

public interface HomeContract$View extends ParentContract$SuperView {
     void unregister_device_token_Success();

     void unregister_device_token_failure();
     /** 首页tab布局 */
     void onHomeTabSuccess(NResult<MHomeTabLayout> data);
     void onShowBookSuccess(NResult<DPBookData> data);

     void onInstallBookSuccess(NResult<List<MBookShelf>> data);

     /**
      * The int type is passed along with the header layout so the view can tell which request
      * produced it.
      */
     void syncHomeSuccess(NResult<MHomeHeaderLayout> data,int type);
}
