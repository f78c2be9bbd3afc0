package app.exceptions;

/**
 * Invalid install credentials (api key, domain or app id).
 */
public class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
