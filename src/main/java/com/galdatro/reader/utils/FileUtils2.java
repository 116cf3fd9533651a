package com.galdatro.reader.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils2 {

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
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
