/*
 * About screen that shows the app's version name and build number, read from the PackageManager
 * for the app's own package, and opens the terms and privacy pages in KWebViewActivity with the
 * tapped row's label as the page title. The toolbar's back arrow goes back.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdatro.reader.R;
import com.galdatro.reader.utils.KStatusBarUtil;

public class KAboutActivity extends AppCompatActivity {
    Toolbar toolbar;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, KAboutActivity.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        KStatusBarUtil.setLightMode(this);
        KStatusBarUtil.setColorNoTranslucent(this, this.getResources().getColor(R.color.status_bar_web));
        this.toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        TextView versionView = this.findViewById(R.id.tv_version);
        TextView versionCodeView = this.findViewById(R.id.tv_version_code);
        this.getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        // The label's layout text is kept as the prefix, so a version name of 2.0 adds " V2.0"
        // after it.
        String versionName = versionView.getText().toString() + " V" + packageName(this);
        versionCodeView.setText(packageNameCode(this));
        versionView.setText(versionName);
        RelativeLayout termRl = this.findViewById(R.id.rl_terms);
        TextView termTv = this.findViewById(R.id.tv_terms);
        termRl.setOnClickListener((view)->{
           Intent intent = new Intent(this,KWebViewActivity.class);
           // KWebViewActivity receives the row's visible label as its title and a fixed page
           // address under the "url" extra. The privacy row below does the same with its own label
           // and address.
           intent.putExtra("title",termTv.getText().toString());
           intent.putExtra("url","https://app.example/terms");
           this.startActivity(intent);
        });
        RelativeLayout priRl = this.findViewById(R.id.rl_privacy);
        TextView priTv = this.findViewById(R.id.tv_privacy);
        priRl.setOnClickListener((view)->{
            Intent intent = new Intent(this,KWebViewActivity.class);
            intent.putExtra("title",priTv.getText().toString());
            intent.putExtra("url","https://app.example/terms/privacy");
            this.startActivity(intent);
        });

        // The toolbar navigation arrow does the same as the system back button.
        this.toolbar.setNavigationOnClickListener((view) -> {
            this.onBackPressed();
        });
    }

    /**
     * Returns the versionName of the running app's own package. If the package lookup throws
     * NameNotFoundException, the trace is printed and null is returned.
     */
    public static String packageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;

        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Prefixes the integer versionCode, so code 15 becomes "Build No:15". It returns null when the
     * package lookup fails.
     */
    public static String packageNameCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String buildNo = null;

        try {
            buildNo = "Build No:" + packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return buildNo;
    }
}
