package text;

/** Joins a message and the value it reports (the data-binding mappers' error texts). */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String format(String message, Object value) {
        return message + value;
    }
}
