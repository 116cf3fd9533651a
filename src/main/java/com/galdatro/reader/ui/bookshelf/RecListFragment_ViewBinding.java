package com.galdatro.reader.ui.bookshelf;

import android.view.View;

import androidx.annotation.UiThread;

import com.galdatro.reader.base.KSuperRVFragment_ViewBinding;

/**
 * The shelf list has no views of its own: the base binding sets its list (rv_novleList).
 */
public class RecListFragment_ViewBinding extends KSuperRVFragment_ViewBinding {

    @UiThread
    public RecListFragment_ViewBinding(RecListFragment target, View source) {
        super(target, source);
    }
}
