package entrypoints;

/**
 * Activity entry point; nothing reads members from it.
 */
public interface AppActivityEntryPoint {
}
