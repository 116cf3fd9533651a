/*
 * Provides file helpers for app storage: choosing a root folder, creating and deleting folders and
 * files, closing streams quietly, and counting calendar days between dates. Failures come back as
 * false or as printed stack traces, not as thrown exceptions.
 */
package com.galdatro.reader.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class FileUtils {

    /**
     * The app's own storage root: its external files folder, else its internal one.
     */
    public static String createRootPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getPath();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        // Returns true when the folder already existed or was just made; mkdirs also creates any
        // missing parent folders.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        // Deletes only plain files; a folder or a missing path gives false.
        return file.isFile() && file.delete();
    }

    /**
     * Whole calendar days from start's date to end's date (1 from 23:00 to 01:00 next day).
     */
    public static int getGapCount(Date start, Date end) {
        // Both dates are moved to local midnight before subtracting. Rounding then absorbs the 23-
        // or 25-hour days around a daylight-saving change: a 23-hour gap gives 23/24 ≈ 0.96, which
        // rounds to 1.
        return (int) Math.round((dayStart(end) - dayStart(start)) / (double) (24 * 60 * 60 * 1000L));
    }

    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The file at path, created empty (with its folders) when missing.
     */
    public static File getFile(String path) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // A false result from createNewFile is ignored. An IOException is printed, and the
                // File is returned anyway.
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // Deletes depth first, children before their folder, because File.delete fails on a folder
        // that is not empty. listFiles is null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
