/*
 * Sets up dialog fragments in a fixed order. onAttach keeps the host as activity and mContext, and
 * onCreate removes the dialog title. onCreateView inflates getLayoutResId and calls setupComponent
 * with the application's AppComponent. onViewCreated binds the view, then calls attachView,
 * OnInitData and OnInitView.
 */
package com.galdatro.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.component.AppComponent;

/**
 * DialogFragment twin of KSuperFragment: the dialog's content is getLayoutResId; setupComponent
 * (injection) runs first, then, once the view exists, it is bound (ButterKnife) and attachView,
 * OnInitData and OnInitView are called in that order.
 */
public abstract class ParentFragmentDialog extends DialogFragment {

    protected FragmentActivity activity;
    protected Context mContext;

    public abstract int getLayoutResId();

    protected abstract void setupComponent(AppComponent appComponent);

    public abstract void attachView();

    public abstract void OnInitData();

    public abstract void OnInitView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host; another Context type throws
        // ClassCastException.
        activity = (FragmentActivity) context;
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme; only the title area is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Injection happens before onViewCreated, so attachView sees the injected fields.
        setupComponent(DeerApplication.getInstance().getAppComponent());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hooks so that OnInitData and OnInitView can use the bound
        // views.
        ButterKnife.bind(this, view);
        attachView();
        OnInitData();
        OnInitView();
    }
}
