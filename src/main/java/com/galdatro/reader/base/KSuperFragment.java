/*
 * Gives fragments a fixed setup order. onAttach keeps the host as activity and mContext.
 * onCreateView inflates getLayoutResId and calls linkComponent with the application's
 * AppComponent. onViewCreated binds the view, then calls attachView, OnInitData and OnInitView.
 * Subclasses supply those five hooks, and gone and visible are visibility helpers that skip nulls.
 */
package com.galdatro.reader.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.galdatro.reader.DeerApplication;
import com.galdatro.reader.component.AppComponent;

/**
 * Fragment twin of SuperActivity: inflates getLayoutResId, runs linkComponent (injection), then,
 * once the view exists, binds it (ButterKnife) and calls attachView, OnInitData and OnInitView in
 * that order.
 */
public abstract class KSuperFragment extends Fragment {

    protected View parentView;
    protected FragmentActivity activity;
    protected Context mContext;

    public abstract int getLayoutResId();

    protected abstract void linkComponent(AppComponent appComponent);

    public abstract void attachView();

    public abstract void OnInitData();

    public abstract void OnInitView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        activity = (FragmentActivity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // Injection runs before onViewCreated, so the fields linkComponent fills are ready when
        // attachView uses them.
        linkComponent(DeerApplication.getInstance().getAppComponent());
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        attachView();
        OnInitData();
        OnInitView();
    }

    /**
     * Both INVISIBLE and GONE count as not visible.
     */
    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected void gone(View... views) {
        // A null array or a null entry is skipped, so callers can pass views that may not be
        // bound.
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void visible(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
