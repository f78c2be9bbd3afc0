package app.scoring;

import java.util.List;

/**
 * Orders the collected index entries.
 */
public interface Scorer {
    void sort(List entries);
}
