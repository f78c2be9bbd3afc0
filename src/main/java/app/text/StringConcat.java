package app.text;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringConcat {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
