package tms.gdx.amazeengine.Utils;

/**
 * String helpers for property names turned into method names.
 */
public final class AMazeStringUtils {

    private AMazeStringUtils() {
    }

    /**
     * Upper-cases only the first character, so "visible" gives "Visible" and camelCase survives.
     * Null and empty strings are returned unchanged.
     */
    public static String upperCaseFirst(String value) {
        if (value == null || value.isEmpty()) return value;
        // substring(1) of a one-character string is empty, so "a" gives "A".
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
