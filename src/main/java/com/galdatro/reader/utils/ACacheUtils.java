/*
 * Stores strings as UTF-8 files, one file per key, in the cache folder. Each call to get makes
 * sure that folder exists. put overwrites a key's whole file, getAsString reads it back, and clear
 * deletes every file in the folder. I/O failures are printed and swallowed, so a failed put leaves
 * nothing behind and a later read gives null.
 */
package com.galdatro.reader.utils;

import android.content.Context;

import cn.hutool.core.io.IORuntimeException;
import cn.hutool.core.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small text cache: one file per key in the app's cache folder "ACache".
 */
public class ACacheUtils {

    private final File dir;

    private ACacheUtils(File dir) {
        this.dir = dir;
    }

    public static ACacheUtils get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACacheUtils(dir);
    }

    public void put(String key, String value) {
        // The key is used directly as the file name, so it must be a valid single file name.
        try (OutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored text, or null when the key has none.
     */
    public String getAsString(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return IoUtil.read(in, StandardCharsets.UTF_8);
        } catch (IOException | IORuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        // listFiles gives null when the folder is missing or cannot be read, and clear then does
        // nothing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
