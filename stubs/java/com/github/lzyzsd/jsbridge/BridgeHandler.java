/*
 * Stand-in for JsBridge's BridgeHandler (JsBridge is not served here): answers one kind of
 * message a page sends through BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
