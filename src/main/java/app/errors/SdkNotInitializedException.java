package app.errors;

/**
 * Thrown by Installer.install when CoreHolder.delegate was not set first.
 */
public class SdkNotInitializedException extends RuntimeException {
    public final int code;

    public SdkNotInitializedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
