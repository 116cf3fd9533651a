package com.galdatro.reader.ui.activity;

import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The web view client of a JsBridge page. The JsBridge stand-in's BridgeWebView takes the page's
 * messages itself, so pages load as in a plain WebViewClient.
 */
public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
