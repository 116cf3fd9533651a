/*
 * Sends each HTTP log line from NLoggingInterceptor to LogUtils at info level, prefixed with "http
 * : ".
 */
package com.galdatro.reader.network.support;

import com.galdatro.reader.utils.LogUtils;

/**
 * 日志输出实现类
 */

public class NLogger implements NLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtils.i("http : " + message);
    }
}
