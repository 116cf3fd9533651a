/*
 * Exposes completeCallback to JavaScript running in a WebView. When the page calls it, the work is
 * moved to the main thread, a balance update event is posted, and the hosting NEasyWebActivity is
 * closed.
 */
package com.galdatro.reader.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.just.agentweb.AgentWeb;
import com.galdatro.reader.ui.activity.NEasyWebActivity;

public class WebViewInterface {
    private Context context;
    /**
     * Handler on the main looper, because JavaScript interface methods are called on a WebView
     * background thread and UI work such as finish must run on the main thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public WebViewInterface(AgentWeb agent, Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void completeCallback() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // The event is posted before finishing; the context must be an NEasyWebActivity,
                // or the cast below throws.
                LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");

                ((NEasyWebActivity) context).finish();
            }
        });
        // Logs the bridge thread the call arrived on, not the main thread, since the posted work
        // runs later.
        Log.i("Info", "Thread:" + Thread.currentThread());
    }

}
