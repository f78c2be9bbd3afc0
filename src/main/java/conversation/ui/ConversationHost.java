/*
 * Adds no members; listeners in this package cast it to ConversationalFragment.
 */
package conversation.ui;

import fragments.ConversationalFragmentHolder;

public interface ConversationHost extends ConversationalFragmentHolder {
}
