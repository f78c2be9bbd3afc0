/*
 * Strips combining marks from text after canonical decomposition. Results are memoized in a static
 * map that exists only after init() has run; before that, every call recomputes. Both methods
 * synchronize on the class.
 */
package app.normalize;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;

/**
 * Folds accented letters to plain ones ("café" to "cafe"), caching folded words while
 * initialized.
 */
public final class TextNormalizer {
    public static Map<String, String> cache;
    public static boolean initialized;

    public static synchronized void init() {
        cache = new HashMap<>();
        initialized = true;
    }

    public static synchronized String normalize(String text) {
        if (cache != null) {
            String hit = cache.get(text);
            if (hit != null) return hit;
        }
        // NFD splits a precomposed letter into its base letter plus combining marks, and \p{M}+
        // removes each run of marks.
        String folded = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        if (cache != null) cache.put(text, folded);
        return folded;
    }
}
