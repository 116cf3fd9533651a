/*
 * Stand-in for AgentWeb (com.just.agentweb, not served here): a real android.webkit.WebView put
 * into the given parent, with JavaScript on, a thin progress line on top in the given colour and
 * height, page titles handed to a listener, JavaScript interface objects, and Back going back in
 * the page history.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {

    /** Told each page title the web view receives. */
    public interface TitleListener {
        void onReceivedTitle(WebView view, String title);
    }

    private final WebView webView;
    private final JsInterfaceHolder jsInterfaceHolder;

    /** indicatorHeight is in dp. */
    public AgentWeb(Activity activity, ViewGroup parent, int indicatorColor, int indicatorHeight,
                    TitleListener titleListener) {
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        View indicator = new View(activity);
        indicator.setBackgroundColor(indicatorColor);
        indicator.setPivotX(0);
        indicator.setScaleX(0);
        int height = (int) (indicatorHeight * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        parent.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setScaleX(newProgress / 100f);
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleListener.onReceivedTitle(view, title);
            }
        });
        jsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    /** Back goes to the previous page while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class JsInterfaceHolder {

        private final WebView webView;

        JsInterfaceHolder(WebView webView) {
            this.webView = webView;
        }

        /** The object's @JavascriptInterface methods become window.name.method() in the page. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }
}
