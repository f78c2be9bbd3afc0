package app.support.search;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Compares values based on value decreasing order
 * 
 */
public class ScoreComparator implements Comparator {
    /**
     * The backing store for string scores
     */
    public HashMap<String, Double> scores;

    /**
     * Creates a new comparator
     * 
     * @param scores_ the backing map for scores
     */
    public ScoreComparator(final HashMap<String, Double> scores_) {
        scores = scores_;
    }

    /**
     * Higher scores sort first, equal ones in key order. Every compared key must be present in
     * scores, because a missing one throws on doubleValue().
     */
    @Override
    public int compare(final Object o1, final Object o2) {
        final String one = (String)o1;
        final String two = (String)o2;
        final Double v1 = scores.get(one);
        final Double v2 = scores.get(two);
        int result = 0;
        if (v1.doubleValue() > v2.doubleValue()) {
            result = -1;
        } else if (v1.doubleValue() < v2.doubleValue()) {
            result = 1;
        } else {
            result = one.compareTo(two);
        }
        return result;
    }
}
