package app.requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.trie.IndexNode;

/**
 * The search trie of a FAQ list and the scored words collected from it.
 */
public class NetworkRequest2 {
    public final int size;
    public final Object root = new IndexNode('\0');
    public final Object entries = new ArrayList<Entry>();
    public Object scorer;

    public NetworkRequest2(int size) {
        this.size = size;
    }

    /** Adds an entry for every terminal node under node; prefix holds the characters above it. */
    public void collect(IndexNode node, char[] prefix, int depth) {
        if (depth >= prefix.length) return;
        prefix[depth] = node.character;
        if (node.terminal) {
            ((List<Entry>) entries).add(new Entry(new String(prefix, 0, depth + 1), node.scores));
        }
        for (IndexNode child : node.children) collect(child, prefix, depth + 1);
    }

    public static class Entry {
        public final String word;
        public final Map<Integer, Integer> scores;

        public Entry(String word, Map<Integer, Integer> scores) {
            this.word = word;
            this.scores = scores;
        }

        public int best() {
            return scores.isEmpty() ? 0 : Collections.max(scores.values());
        }
    }
}
