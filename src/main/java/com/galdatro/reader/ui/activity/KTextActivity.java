/*
 * Shows one text message: title, body and a relative time, all taken from the extras that start()
 * sets.
 */
package com.galdatro.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.galdatro.reader.R;
import com.galdatro.reader.base.SuperActivity;
import com.galdatro.reader.component.AppComponent;
import com.galdatro.reader.utils.LogUtils;
import com.galdatro.reader.utils.StringUtils;

import g2.ExtraKeys;

public class KTextActivity extends SuperActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * These keys are shared by start() and OnCreateUIView, so writer and reader always match.
     */
    private static final String EXTRA_TITLE = ExtraKeys.decode("", "");
    private static final String EXTRA_SUBTITLE = ExtraKeys.decode("", "");
    private static final String EXTRA_TIME = ExtraKeys.decode("", "");

    public static void start(Context context, String title, String subtitle, long ts) {
        Intent starter = new Intent(context, KTextActivity.class);
        starter.putExtra(EXTRA_TITLE, title);
        starter.putExtra(EXTRA_SUBTITLE, subtitle);
        starter.putExtra(EXTRA_TIME, ts);
        context.startActivity(starter);
    }

    @Override
    public void OnCreateUIView() {
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra(EXTRA_TITLE));
        tvDesc.setText(intent.getStringExtra(EXTRA_SUBTITLE));

        // Stays empty when conversion throws; the time view then shows nothing and the screen
        // still opens.
        String relativeTs = "";
        try {
            // A missing extra gives 0.
            long ts = intent.getLongExtra(EXTRA_TIME, 0);
            // Two steps: the timestamp is first formatted with one pattern, then that string is
            // parsed with another pattern into relative text, using the context.
            String time = StringUtils.dateConvert(ts, ExtraKeys.decode("", ""));
            relativeTs = StringUtils.dateConvert(time, ExtraKeys.decode("", ""), mContext);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        tvTime.setText(relativeTs);
    }

    @Override
    public void OnInitToolBar() {
        // The toolbar title is left blank because the message title is shown in tvTitle.
        setTitle("");
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public int OnGetLayoutId() {
        return R.layout.activity_text;
    }

    /**
     * Has no presenter or model; all content comes from the intent.
     */
    @Override
    public void OnModelData() {

    }

    @Override
    protected void OnSetupComponent(AppComponent appComponent) {

    }
}
