/*
 * Holds reading settings for the whole process, backed by SharedUtil: it clears a book's saved
 * reading progress and reads the no-cover flag.
 */
package com.galdatro.reader.model;

import com.galdatro.reader.utils.SharedUtil;

public class MReadSettingModel {

    private static volatile MReadSettingModel manager;

    /**
     * Creates the instance lazily on the first call and returns that same one afterwards.
     */
    public static MReadSettingModel getInstance(){
        if (manager != null) {
            return manager;
        } else {
            manager = new MReadSettingModel();
            return manager;
        }
    }

    /**
     * Deletes the three keys built from the id; for example, id 42 gives 42-chapter, 42-startPos
     * and 42-endPos.
     */
    public void removeReadProgress(String mId){
        SharedUtil sharedUtil = SharedUtil.getInstance();
        sharedUtil.remove(getChapterKey(mId));
        sharedUtil.remove(getStartPosKey(mId));
        sharedUtil.remove(getEndPosKey(mId));
    }

    private String getChapterKey(String bookId) {
        return bookId + "-chapter";
    }

    private String getStartPosKey(String bookId) {
        return bookId + "-startPos";
    }

    private String getEndPosKey(String bookId) {
        return bookId + "-endPos";
    }

    public boolean isNoneCover() {
        // Returns false when the flag was never stored.
        return SharedUtil.getInstance().getBoolean("isNoneCover", false);
    }
}
