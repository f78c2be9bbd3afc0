package app.flow;

/**
 * The author of a message sent from this device, with its role.
 */
public class SessionContext extends MessageContext {
    public final Role role;

    public enum Role {
        LOCAL_USER, AGENT, SYSTEM
    }

    public SessionContext(String name, String id, Role role) {
        super(name, id);
        this.role = role;
    }
}
