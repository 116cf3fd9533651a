/*
 * Turns an event constant or a raw name, plus optional string parameters, into a Bundle and logs
 * it with FirebaseAnalytics. The public overloads only pick the name and the map, and all of them
 * end in the private logEvent.
 */
package com.galdatro.reader.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Map;

/**
 * Logs analytics events through FirebaseAnalytics. Nothing is logged before DeerUtils.init.
 */
public class KEventUtils {

    public static void logEvent(KEventEnums event) {
        logEvent(event.name(), Collections.emptyMap());
    }

    public static void logEvent(KEventEnums event, String key, String value) {
        logEvent(event.name(), Collections.singletonMap(key, value));
    }

    public static void logEvent(KEventEnums event, Map<String, String> params) {
        logEvent(event.name(), params);
    }

    public static void logEvent(String event) {
        logEvent(event, Collections.emptyMap());
    }

    private static void logEvent(String event, Map<String, String> params) {
        Context context = DeerUtils.getAppContext();
        // Returns without logging when DeerUtils.init has not run, so events raised before init
        // are dropped, not queued.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
