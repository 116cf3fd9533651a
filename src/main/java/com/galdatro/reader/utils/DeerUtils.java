/*
 * Holds the Application that init stores and hands it out as the app context. It also uses that
 * Application for package facts and asset reading. Before init, getAppContext returns null, which
 * KEventUtils checks for. The package-info and asset methods dereference sApplication, so they
 * throw NullPointerException if called before init.
 */
package com.galdatro.reader.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.IoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The application context and facts about the installed app, set once by DeerApplication.
 */
public class DeerUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getAppContext() {
        return sApplication;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Flag 0 asks for no extra package data. The checked exception for the app's own
            // package name is wrapped in IllegalStateException, so callers need no try block.
            return sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * When the app was first installed, in epoch milliseconds.
     */
    public static long getInstallTime() {
        return getPackageInfo().firstInstallTime;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The text of an asset file, or "" when it cannot be read.
     */
    public static String getStringFromAsset(String fileName) {
        // try-with-resources closes the asset stream. hutool's IORuntimeException from IoUtil.read
        // is caught together with IOException, so both give "".
        try (InputStream in = sApplication.getAssets().open(fileName)) {
            return IoUtil.read(in, StandardCharsets.UTF_8);
        } catch (IOException | IORuntimeException e) {
            return "";
        }
    }
}
