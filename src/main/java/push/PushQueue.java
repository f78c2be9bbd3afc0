package push;

import java.util.ArrayList;
import java.util.List;

/**
 * Users whose push token registration is pending. No push service is wired into the app, so
 * tokens are only queued here.
 */
public class PushQueue {
    public final Store store = new Store();
    public PushRecipient activeRecipient;

    public synchronized void registerPushToken(PushRecipient recipient, boolean synced) {
        recipient.tokenSynced = synced;
        store.put(recipient);
    }

    /** Counts the registrations still to send. */
    public synchronized int refresh() {
        int pending = 0;
        for (Object r : store.getAll()) {
            if (!((PushRecipient) r).tokenSynced) pending++;
        }
        return pending;
    }

    public static class Store {
        private final List<PushRecipient> recipients = new ArrayList<>();

        public synchronized List getAll() {
            return new ArrayList<>(recipients);
        }

        public synchronized void put(PushRecipient recipient) {
            if (!recipients.contains(recipient)) recipients.add(recipient);
        }
    }
}
