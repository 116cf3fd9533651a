package g2;

/**
 * Hidden strings of the other version: each call site names its text by arguments that this class
 * hands back unchanged (the first one).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value, String key) {
        return value;
    }
}
