/*
 * Stand-in for JsBridge's BridgeWebView (JsBridge is not served here): a WebView whose pages send
 * messages to named Java handlers. A page calls
 *     window.WebViewJavascriptBridge.callHandler(handlerName, data, callbackName)
 * and the handler registered under handlerName (else the default handler) gets data on the main
 * thread; its answer is passed to the page's global function callbackName, if one is named.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageEntry(), "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    private void dispatch(String handlerName, String data, String callbackName) {
        BridgeHandler handler = handlers.containsKey(handlerName) ? handlers.get(handlerName) : defaultHandler;
        if (handler == null) {
            return;
        }
        handler.handler(data, response -> {
            if (callbackName != null && !callbackName.isEmpty()) {
                mainThread.post(() -> evaluateJavascript(callbackName + "(" + JSONObject.quote(response) + ")", null));
            }
        });
    }

    private class PageEntry {

        /** Called on a JavaScript thread, so the message moves to the main thread. */
        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackName) {
            mainThread.post(() -> dispatch(handlerName, data, callbackName));
        }
    }
}
