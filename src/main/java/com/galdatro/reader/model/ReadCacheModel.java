package com.galdatro.reader.model;

import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.SharedUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The search history (in the preferences) and the size of the app's cache folder.
 */
public class ReadCacheModel {

    private static final String SEARCH_HISTORY = "searchHistory";
    private static volatile ReadCacheModel sInstance;

    public static ReadCacheModel getInstance() {
        if (sInstance == null) {
            synchronized (ReadCacheModel.class) {
                if (sInstance == null) {
                    sInstance = new ReadCacheModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * The saved searches, newest first, or null when there are none.
     */
    @SuppressWarnings("unchecked")
    public List<String> getSearchHistoryList() {
        return SharedUtil.getInstance().getObject(SEARCH_HISTORY, List.class);
    }

    /**
     * Saves the list; null clears the history.
     */
    public void saveSearchHistory(List<String> history) {
        if (history == null) {
            SharedUtil.getInstance().remove(SEARCH_HISTORY);
        } else {
            SharedUtil.getInstance().putObject(SEARCH_HISTORY, history);
        }
    }

    /**
     * The size of the cache folder (images and cached answers), e.g. "1.25MB".
     */
    public String getCacheSize() {
        long bytes = size(DeerUtils.getAppContext().getCacheDir());
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
