package com.galdatro.reader.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galdatro.reader.R;

import d3.DialogUtils;

import l2.OnViewClickListener;

public class KLoadingDialogV2 extends ProgressDialog {

    public KLoadingDialogV2(Context context) {
        super(context, R.style.loadingV2);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_v2);
        final ImageView willCancelIv = findViewById(R.id.loadingIconStart);
        willCancelIv.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                DialogUtils.dismiss(KLoadingDialogV2.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        //do not call super
    }

}
