/*
 * Base view contract that every View contract here extends, with generic success and failure
 * callbacks.
 */
package com.galdatro.reader.network.contract;

/**
 * view
 */
public interface ParentContract$SuperView {
     void onResultFail(int code);
     void onResultSuccess();
}
