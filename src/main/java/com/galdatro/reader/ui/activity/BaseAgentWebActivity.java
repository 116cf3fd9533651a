package com.galdatro.reader.ui.activity;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

/**
 * Base of the in-app web pages: once the subclass sets its layout, the web view is put into
 * {@link #getAgentWebParent()} and loads {@link #getUrl()}, so {@link #mAgentWeb} is ready right
 * after setContentView. Page titles arrive in {@link #setTitle(WebView, String)}.
 */
public abstract class BaseAgentWebActivity extends AppCompatActivity {

    protected AgentWeb mAgentWeb;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mAgentWeb = new AgentWeb(this, getAgentWebParent(), getIndicatorColor(), getIndicatorHeight(), this::setTitle)
                .go(getUrl());
    }

    protected abstract ViewGroup getAgentWebParent();

    protected abstract String getUrl();

    protected abstract int getIndicatorColor();

    /** In dp. */
    protected abstract int getIndicatorHeight();

    protected void setTitle(WebView view, String title) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebView().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebView().destroy();
        }
        super.onDestroy();
    }
}
