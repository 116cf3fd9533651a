/*
 * Shares one Gson instance for writing objects as JSON and, through gson, reading them back.
 */
package com.galdatro.reader.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
