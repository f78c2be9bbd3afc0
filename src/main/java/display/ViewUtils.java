package display;

import java.util.HashMap;
import java.util.Map;

import conversation.ConversationManager;

/**
 * Request helpers of the support SDK's network classes.
 */
public final class ViewUtils {
    /** A mutable copy without null keys or values. */
    public static Map<String, String> copyNonNull(Map<String, String> input) {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, String> e : input.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) copy.put(e.getKey(), e.getValue());
        }
        return copy;
    }

    /** The user fields every conversation request carries. */
    public static Map<String, String> buildMetadata(datastore.DataStore store) {
        return ConversationManager.userParams(store);
    }
}
