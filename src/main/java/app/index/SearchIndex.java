package app.index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.support.search.SearchIndexer;

/**
 * The title words of the indexed FAQs, listed under their first and second letters.
 */
public class SearchIndex {
    public final HashMap<String, List<WordRef>> refs;

    public SearchIndex(HashMap<String, List<WordRef>> refs) {
        this.refs = refs;
    }

    /**
     * FAQ positions whose title has a word starting with a query word, most matching words
     * first (ties keep list order).
     */
    public List<Integer> search(String query) {
        Map<Integer, Integer> hits = new LinkedHashMap<>();
        for (String word : SearchIndexer.extractWords(SearchIndexer.normalizeText(query))) {
            String w = word.toLowerCase(Locale.ROOT);
            List<WordRef> candidates = refs.get(w.substring(0, 1));
            if (candidates == null) continue;
            for (WordRef ref : candidates) {
                if (ref.word.startsWith(w)) {
                    int idx = Integer.parseInt(ref.faqIndex);
                    hits.merge(idx, 1, Integer::sum);
                }
            }
        }
        List<Integer> result = new ArrayList<>(hits.keySet());
        result.sort((x, y) -> hits.get(y) - hits.get(x));
        return result;
    }
}
