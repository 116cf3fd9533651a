/*
 * A progress dialog with its own style and layout. The back key and taps outside it do not close
 * it. A tap on the loadingIconStart icon dismisses it.
 */
package com.galdatro.reader.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galdatro.reader.R;
import com.galdatro.reader.common.UnDoubleClickListener;

public class KLoadingDialog extends ProgressDialog {

    public KLoadingDialog(Context context) {
        super(context, R.style.loadingV2);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_v2);
        // The lookup has to come after setContentView, because the icon only exists once the
        // layout is set.
        final ImageView willCancelIv = findViewById(R.id.loadingIconStart);
        willCancelIv.setOnClickListener(new UnDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        //do not call super
    }

}
