package strings;

/**
 * Concatenates the parts; a null part is written as "null".
 */
public final class Joiner {
    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }
}
