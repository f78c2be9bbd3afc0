package app.flow;

/** Kinds of user messages. */
public enum StepType {
    USER_TEXT
}
