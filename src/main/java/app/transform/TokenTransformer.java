package app.transform;

/**
 * Gives the stem of an English plural or -ing word ("questions" to "question"), or null when the
 * word has none.
 */
public class TokenTransformer {
    public String transform(String word, boolean keepCase) {
        String w = keepCase ? word : word.toLowerCase();
        if (w.length() > 5 && w.endsWith("ing")) return w.substring(0, w.length() - 3);
        if (w.length() > 3 && w.endsWith("s") && !w.endsWith("ss")) return w.substring(0, w.length() - 1);
        return null;
    }
}
