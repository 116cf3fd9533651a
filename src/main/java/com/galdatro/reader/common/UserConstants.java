/*
 * Holds storage paths and response codes as static fields. Every path is computed once, when the
 * class is first initialized, from DeerUtils.getAppContext(), so that context must be available
 * before any field here is first read.
 */
package com.galdatro.reader.common;

import com.galdatro.reader.utils.DeerUtils;
import com.galdatro.reader.utils.FileUtils;

import java.io.File;

/**
 * 我的根目录
 */
public class UserConstants {
    /**
     * 数据目录
     */
    public static String PATH_DATA = FileUtils.createRootPath(DeerUtils.getAppContext()) + "/book_data";
    /**
     * 收藏
     */
    public static String PATH_COLLECT = FileUtils.createRootPath(DeerUtils.getAppContext()) + "/book_collect";
    /**
     * 浏览
     */
    public static String PATH_HISTORY = FileUtils.createRootPath(DeerUtils.getAppContext()) + "/book_history";
    /**
     * 预下载 目录
     */
    public static String PATH_TXT = PATH_DATA + "/reader/";

    /**
     * Unlike the other paths, this one is the context's own cache directory rather than a path
     * under FileUtils.createRootPath.
     */
    public static String BASE_CACHE_PATH = DeerUtils.getAppContext().getCacheDir().getPath();
    public static String BOOK_CACHE_PATH = FileUtils.createRootPath(DeerUtils.getAppContext()) + File.separator + "reader_cache" + File.separator;
    public static int PageLoaderPaddingTop = 20;

    /**
     * CODE_SUCC is final because it serves as a switch case label.
     */
    public static final int CODE_SUCC = 0; //操作成功
    /**
     * These codes are not final, so unlike CODE_SUCC they cannot serve as switch case labels.
     */
    public static int CODE_LOGIN = 100; //未登录
    public static int CODE_UNPAY = 201; //未付费用户
    public static int CODE_TOKEN = 101; //token过期，需要重新登录
    public static int CODE_Checked = 500;//已经签到了
    public static int CODE_Network = 1001; //vip
}
