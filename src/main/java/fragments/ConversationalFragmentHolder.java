package fragments;

/**
 * Marks the screen that hosts the conversation views.
 */
public interface ConversationalFragmentHolder {
}
