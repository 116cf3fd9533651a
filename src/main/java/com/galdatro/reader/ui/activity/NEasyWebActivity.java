/*
 * Shows a web page in an AgentWeb view under a custom toolbar, taking the page address from the
 * launching intent's "url" extra. The overridden getters supply that address, the container for
 * the web view, and a red progress indicator 3 units high. Page titles arrive through setTitle and
 * are shortened into the toolbar's own title view. The toolbar's navigation icon finishes the
 * activity, and a JavaScript object named "android" is exposed to the page.
 */
package com.galdatro.reader.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.galdatro.reader.R;
import com.galdatro.reader.base.WebViewInterface;

public class NEasyWebActivity extends BaseAgentWebActivity {

    private String url;
    private TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.em_activity_easy_web);
        LinearLayout linearLayout = findViewById(R.id.container);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("");
        mTitleTextView = this.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        //getSupportActionBar() 是继承ActionBarActivty 的写法
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键可用
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NEasyWebActivity.this.finish();
            }
        });
        //此处webView 对象需要先初始化，所以需要在super.onCreate 之后调用。
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new WebViewInterface(mAgentWeb,this));
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return (ViewGroup) this.findViewById(R.id.container);
    }

    /**
     * Each key is first offered to AgentWeb; only keys it doesn't handle reach the activity's
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AgentWeb mAgentWeb = this.mAgentWeb;
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#ff0000");
    }

    @Override
    protected void setTitle(WebView view, String title) {
        super.setTitle(view, title);

        // Null or empty titles pass through unchanged; a title longer than 10 characters keeps its
        // first 10 plus "...", e.g. "Chapter One Preview" becomes "Chapter On...".
        title = TextUtils.isEmpty(title) ? title : title.length() > 10 ? title.substring(0, 10).concat("...") : title;
        mTitleTextView.setText(title);
    }

    @Override
    protected String getUrl() {
        return this.url;
    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }
}
