/*
 * Shows a web page in a BridgeWebView, taking the URL and the toolbar title from intent extras
 * whose keys come from ExtraKeys. It installs a fallback handler for bridge messages that no
 * handler is registered for, a plain WebChromeClient and the nested client below. It then loads
 * the URL and registers one named handler. The toolbar's up arrow closes the screen.
 */
package com.galdatro.reader.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.galdatro.reader.R;

import g2.ExtraKeys;

import i1.FallbackHandler;
import i1.MessageHandler;
import i1.ResponseCallback;

public class JsBridgeActivity extends AppCompatActivity {

    BridgeWebView webView;
    TextView titleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbridge);

        // A missing extra gives null for the URL or the title.
        String url = getIntent().getStringExtra(ExtraKeys.get("", ""));
        String title = getIntent().getStringExtra(ExtraKeys.get("", ""));

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(title);
        titleView = findViewById(R.id.title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Up navigation finishes the activity directly, without first stepping back through the
        // web view's history.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);


        webView = findViewById(R.id.jsbridge);
        webView.setDefaultHandler(new FallbackHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new BridgeWebViewClient(webView));
        webView.loadUrl(url);

        webView.registerHandler(ExtraKeys.get("", ""), new MessageHandler() {
            @Override
            public void handle(String data, ResponseCallback function) {
                // Messages sent to this handler are ignored.
            }
        });
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * Has the same simple name as its superclass in this package, so the superclass has to be
     * written with its full name.
     */
    public static class BridgeWebViewClient extends com.galdatro.reader.ui.activity.BridgeWebViewClient {

        public BridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that begins with either prefix is loaded into the view directly, and the
            // parent class still decides the return value; a null URL or any other URL goes
            // straight to the parent.
            if (url != null && (url.startsWith(ExtraKeys.get("", "")) || url.startsWith(ExtraKeys.get("", "")))) {
                view.loadUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
