package app.index;

/**
 * A title word and the position of its FAQ in the indexed list.
 */
public class WordRef {
    public final String word;
    public final String faqIndex;

    public WordRef(String word, String faqIndex) {
        this.word = word;
        this.faqIndex = faqIndex;
    }
}
