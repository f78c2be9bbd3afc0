/*
 * A word and its weight, compared by value, so equal tokens collapse to one entry in hash sets and
 * maps.
 */
package app.index;

import java.util.Objects;

/**
 * A word to index with its weight.
 */
public class Token {
    public final String text;
    public final int weight;

    public Token(String text, int weight) {
        this.text = text;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets two null texts match.
        return o instanceof Token && ((Token) o).weight == weight && Objects.equals(((Token) o).text, text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, weight);
    }
}
