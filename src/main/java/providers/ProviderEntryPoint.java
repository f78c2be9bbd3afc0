package providers;

/**
 * Application entry point; nothing reads members from it.
 */
public interface ProviderEntryPoint {
}
