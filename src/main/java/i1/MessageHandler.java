package i1;

import com.github.lzyzsd.jsbridge.BridgeHandler;

/**
 * Answers one kind of message a page sends through the JsBridge web view.
 */
public abstract class MessageHandler implements BridgeHandler {

    public abstract void handle(String data, ResponseCallback function);

    @Override
    public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction function) {
        handle(data, function::onCallBack);
    }
}
