package singleton;

/**
 * Application entry point; nothing reads members from it.
 */
public interface SingletonEntryPoint {
}
