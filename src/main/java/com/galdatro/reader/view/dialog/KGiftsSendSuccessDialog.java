/*
 * Shows a full-width dialog anchored to the bottom of the screen that displays a gift's icon after
 * a send succeeds. newInstance stores the icon URL in the arguments bundle under argKey.
 * onViewCreated binds the views through ButterKnife, reads the URL back and passes it to
 * CoverHandle to load into ivGifts. onStart restyles the window on each start, and the thank-you
 * view dismisses the dialog.
 */
package com.galdatro.reader.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdatro.reader.R;
import com.galdatro.reader.model.CoverHandle;

import g2.ExtraKeys;

public class KGiftsSendSuccessDialog extends DialogFragment {
    /**
     * Single static key used both to write the bundle in newInstance and to read it in
     * onViewCreated, so the two always agree.
     */
    private static final String argKey = ExtraKeys.decode("", "");

    private String iconUrl;

    @BindView(R.id.iv_gifts)
    ImageView ivGifts;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is styled in onStart rather than onCreateView, once the dialog
        // exists. BOTTOM gravity, MATCH_PARENT width, zero decor padding and a null background
        // together let the layout run edge to edge along the bottom.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.getDecorView().setPadding(
                0, 0, 0, 0);
        dialogWindow.setBackgroundDrawable(null);
        dialogWindow.setWindowAnimations(R.style.animate_dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // iconUrl stays null when no arguments were set, and that null is still handed to
            // CoverHandle.display below.
            iconUrl = getArguments().getString(argKey);
        }
        CoverHandle.display(getContext(), iconUrl, 0, ivGifts);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gifts_congratulation, container);
    }

    /**
     * Use this factory rather than the constructor: the URL lives in the arguments bundle, which
     * Android restores when it re-creates the fragment.
     */
    public static KGiftsSendSuccessDialog newInstance(String iconUrl){
        KGiftsSendSuccessDialog dialog = new KGiftsSendSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString(argKey, iconUrl);
        dialog.setArguments(bundle);
        return dialog;
    }


    @OnClick(R.id.tv_i_say_thank_u)
    public void closeDialog() {
        dismiss();
    }

}
