package app.trie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A character of the search trie. A terminal node ends an indexed word and holds its score for
 * each FAQ position.
 */
public class IndexNode {
    public final char character;
    public final List<IndexNode> children = new ArrayList<>();
    public boolean terminal;
    public final Map<Integer, Integer> scores = new HashMap<>();

    public IndexNode(char character) {
        this.character = character;
    }

    /** Keeps the best score a FAQ got at this node. */
    public void addScore(int faqIndex, int score, int weight) {
        Integer old = scores.get(faqIndex);
        if (old == null || old < score) scores.put(faqIndex, score);
    }
}
