package l2;

/**
 * Stored settings of the ranking tab.
 */
public final class ConfigKeys {

    /** Whether the ranking tab's list has been loaded already. */
    public static final String KEY_RANK_LOADED = "rankLoaded";

    private ConfigKeys() {
    }
}
