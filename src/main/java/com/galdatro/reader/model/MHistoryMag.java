package com.galdatro.reader.model;

import com.galdatro.reader.bean.MRecBean$RecommendBooks;
import com.galdatro.reader.common.UserConstants;

/**
 * The reading history: books opened on the device, kept like the shelf in
 * UserConstants.PATH_HISTORY; each add stamps the book's "updated" with the time.
 */
public class MHistoryMag extends MCollectionsModel {

    private static volatile MHistoryMag sInstance;

    private MHistoryMag() {
        super(UserConstants.PATH_HISTORY);
    }

    public static MHistoryMag getInstance() {
        if (sInstance == null) {
            synchronized (MHistoryMag.class) {
                if (sInstance == null) {
                    sInstance = new MHistoryMag();
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized void add(MRecBean$RecommendBooks book) {
        book.updated = System.currentTimeMillis() + "";
        super.add(book);
    }

    public synchronized boolean isTop(String id) {
        for (MRecBean$RecommendBooks book : getCollectionList()) {
            if (book._id.equals(id)) {
                return book.isTop;
            }
        }
        return false;
    }
}
