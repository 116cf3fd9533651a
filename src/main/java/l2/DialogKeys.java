package l2;

/**
 * Arguments of the send-gift dialog.
 */
public final class DialogKeys {

    /** The book the gift is for. */
    public static final String KEY_TARGET_ID = "targetId";

    private DialogKeys() {
    }
}
