/*
 * Base presenter contract, typed by its view: attach binds a view and detach releases it.
 */
package com.galdatro.reader.network.contract;

/**
 * presenter
 */
public interface ParentContract$SuperPresenter<T> {
     void attach(T view);
     void detach();
}
