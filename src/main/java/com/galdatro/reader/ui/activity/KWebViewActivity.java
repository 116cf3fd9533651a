/*
 * Shows one web page on a screen with a toolbar. The launching intent supplies "title" for the
 * toolbar and "url" for the WebView, and the back arrow calls onBackPressed.
 */
package com.galdatro.reader.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdatro.reader.R;
import com.galdatro.reader.utils.KStatusBarUtil;

public class KWebViewActivity extends AppCompatActivity {
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        KStatusBarUtil.setLightMode(this);
        KStatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.status_bar_web));
        toolbar = findViewById(R.id.toolbar);
        //fit lollipop
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just above.
        getSupportActionBar().setElevation(0);
        // View.setElevation needs API 21, so the toolbar's own elevation is only zeroed from
        // Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        //不设置的话标题为启动名称
        Intent intent = getIntent();
        // getStringExtra returns null when the intent lacks that extra.
        getSupportActionBar().setTitle(intent.getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
