/*
 * Adapts OkHttp's HttpLoggingInterceptor to the app's own Level enum and Logger interface, so
 * callers never touch OkHttp's logging types.
 */
package com.galdatro.reader.network.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each call at the chosen level; OkHttp's HttpLoggingInterceptor does the work.
 */
public final class NLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    public interface Logger {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public NLoggingInterceptor(Logger logger) {
        // The method reference turns the app's Logger into OkHttp's logger callback.
        delegate = new HttpLoggingInterceptor(logger::log);
    }

    public NLoggingInterceptor setLevel(Level level) {
        // The mapping is by constant name, so each Level constant must match an OkHttp level name,
        // or valueOf throws IllegalArgumentException.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
