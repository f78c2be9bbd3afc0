/*
 * Scoring helpers over class scores. softmax turns raw scores into weights that sum to 1.
 * rankByScore pairs class names with scores in descending order. selectTop takes a prefix of such
 * a ranking until a count or a cumulative threshold is reached. Applied in that order, they give
 * the leading classes needed to cover a probability mass.
 */
package quarato.model;

import app.storage.DataStoreWrapper;
import utils.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScoreRanker {
    public DataStoreWrapper storage;

    public ScoreRanker(DataStoreWrapper storage) {
        this.storage = storage;
    }

    // selects up to `n` pairs, stopping once their cumulative score reaches `threshold`
    public final List<Pair<String, Double>> selectTop(List<Pair<String, Double>> pairs, int n, double threshold) {
        // An n larger than the list is capped; an n of zero or below yields an empty list.
        int actualCount = Math.min(pairs.size(), n);
        List<Pair<String, Double>> topIntents = new ArrayList<Pair<String, Double>>();

        double currentSum = 0;
        for (int i = 0; i < actualCount; i++) {
            Pair<String, Double> pair = pairs.get(i);
            topIntents.add(pair);
            currentSum += pair.second;

            // The pair that crosses the threshold is kept. Example: scores 0.5, 0.3, 0.2 with n 3
            // and threshold 0.7 give the first two, summing to 0.8. A threshold at or below the
            // first score returns one pair.
            if (currentSum >= threshold) {
                break;
            }
        }

        return topIntents;

    }

    // converts a list of scores into a probability distribution
    public final List<Double> softmax(List<Double> scores) {
        // scores must be non-empty, because Collections.max throws NoSuchElementException on an
        // empty list.
        Double maxValue = Collections.max(scores);

        List<Double> deNormalized = new ArrayList<Double>();
        for (Double score : scores) {
            // Subtracting the maximum keeps every exponent at or below zero, so Math.exp cannot
            // overflow, and the normalized result is unchanged.
            deNormalized.add(score - maxValue);
        }

        List<Double> scaled = new ArrayList<Double>();
        for (Double score : deNormalized) {
            scaled.add(Math.exp(score));
        }

        Double total = 0.0;
        for (Double value : scaled) {
            total += value;
        }

        if (total == 0) {
            return scaled;
        }

        List<Double> normalized = new ArrayList<Double>();
        for (Double value : scaled) {
            // Example: [1.0, 2.0] shifts to [-1, 0], exponentiates to about [0.368, 1], and
            // divided by 1.368 gives about [0.269, 0.731].
            normalized.add(value / total);
        }
        return normalized;
    }

    // pairs each class with its score, sorted by score in descending order
    public final List<Pair<String, Double>> rankByScore(List<Double> scores, List<String> classes) {
        // Lists of different lengths yield an empty list instead of an exception.
        if (scores.size() != classes.size()) {
            return new ArrayList<Pair<String, Double>>();
        }

        int size = scores.size();

        List<Pair<String, Double>> pairs = new ArrayList<Pair<String, Double>>();
        for (int i=0; i < size; i++) {
            Pair<String, Double> pair = new Pair<String, Double>(classes.get(i), scores.get(i));
            pairs.add(pair);
        }

        // Collections.sort is stable, so equal scores keep their input order. Example: scores
        // [0.2, 0.7, 0.2] with classes a, b, c sort to b, a, c.
        Collections.sort(pairs, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                Pair<String, Double> pairA = (Pair<String, Double>) a;
                Pair<String, Double> pairB = (Pair<String, Double>) b;

                if (pairA.second.equals(pairB.second)) {
                    return 0;
                } else {
                    if (pairA.second > pairB.second) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });

        return pairs;
    }
}
