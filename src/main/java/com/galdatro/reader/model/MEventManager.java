/*
 * Static helpers post freshly built, argument-less events on the default EventBus so that
 * subscribers reload the collection list or the bookshelf.
 */
package com.galdatro.reader.model;

import com.galdatro.reader.bean.support.IRefreshBookShelfListEvent;
import com.galdatro.reader.bean.support.IRefreshCollectionListEvent;

import org.greenrobot.eventbus.EventBus;

public class MEventManager {

    public static void refreshColletList() {
        EventBus.getDefault().post(new IRefreshCollectionListEvent());
    }


    public static void refreshBookShelfList() {
        EventBus.getDefault().post(new IRefreshBookShelfListEvent());
    }

}
