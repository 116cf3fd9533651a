package i1;

/**
 * Takes the messages no handler is registered for, and leaves them unanswered.
 */
public class FallbackHandler extends MessageHandler {

    @Override
    public void handle(String data, ResponseCallback function) {
    }
}
