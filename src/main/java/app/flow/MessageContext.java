package app.flow;

/**
 * The author of a message: display name and id.
 */
public class MessageContext {
    public final String name;
    public final String id;

    public MessageContext(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
