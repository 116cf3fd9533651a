/*
 * Static logging-style methods that take a tag and/or a message. Every body is empty, so each call
 * returns without output or side effect.
 */
package com.galdatro.reader.utils;

public class LogUtils {

    public static void d(String Tag, String Msg) {
    }

    public static void d(String Msg){
    }

    public static void e(String Tag, String Msg) {
    }

    public static void e(String Msg){
    }

    public static void v(String Tag, String Msg) {
    }

    public static void i(String Msg) {
    }

    public static void p(String name, String params) {
    }
}
