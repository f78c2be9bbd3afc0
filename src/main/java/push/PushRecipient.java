package push;

/**
 * A user the device's push token is registered for.
 */
public class PushRecipient {
    public final String id;
    public boolean tokenSynced;

    public PushRecipient(String id) {
        this.id = id;
    }
}
