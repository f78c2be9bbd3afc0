package app.flow;

/** Kinds of support team messages. */
public enum MessageType {
    ADMIN_TEXT
}
