package app.sorting;

import java.util.Collections;
import java.util.List;

import app.requests.NetworkRequest2;
import app.scoring.Scorer;

/**
 * Sorts index entries by their best score, highest first.
 */
public class ScoreSorter implements Scorer {
    public static final class Shared {
        public static final ScoreSorter instance = new ScoreSorter();
    }

    @Override
    public void sort(List entries) {
        Collections.sort((List<NetworkRequest2.Entry>) entries, (a, b) -> b.best() - a.best());
    }
}
