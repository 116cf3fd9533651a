package com.galdatro.reader.network.module;

import android.content.Context;

/**
 * The application-level module given to DaggerAppComponent: it holds the application context.
 */
public class NAppModule {
    private final Context context;

    public NAppModule(Context context) {
        this.context = context;
    }
}
