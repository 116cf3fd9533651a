package i1;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Hands a handler's answer back to the page (a JsBridge CallBackFunction).
 */
public interface ResponseCallback extends CallBackFunction {
}
