/*
 * Loads a native library at class initialization, using a name taken from ExtraKeys, and declares
 * four static native methods implemented in that library; none of them can be called unless that
 * load succeeds.
 */
package com.galdatro.reader.glide;

import android.content.Context;

import g2.ExtraKeys;

public class GPURendererUtils {
    static {
        System.loadLibrary(ExtraKeys.get("", ""));
    }

    public static native String JEIjsnfc(String url);

    public static native boolean oOJQJI(Context context);

    public static native String rjifsla(byte[] randomToken);

    public static native String wjrnvl(String initializeParser, boolean retExtra);
}
