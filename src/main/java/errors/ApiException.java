package errors;

/**
 * An SDK request failure of a given kind, with the exception that caused it, if any.
 */
public class ApiException extends RuntimeException {
    public final ApiErrorType error;
    public final ApiErrorType type;
    public final ApiErrorType errorType;

    public ApiException(Throwable cause, ApiErrorType error) {
        super(error + (error.serverStatusCode != 0 ? " (" + error.serverStatusCode + ")" : ""), cause);
        this.error = error;
        this.type = error;
        this.errorType = error;
    }

    public static ApiException create(Throwable cause, ApiErrorType error) {
        return new ApiException(cause, error);
    }

    /**
     * The error constant is shared by every request, so the status is set on it and read into the
     * message under its lock.
     */
    public static ApiException create(ApiErrorType error, int serverStatusCode) {
        synchronized (error) {
            error.serverStatusCode = serverStatusCode;
            return new ApiException(null, error);
        }
    }

    public static ApiException of(Throwable cause, ApiErrorType error) {
        return new ApiException(cause, error);
    }

    /** An ApiException is rethrown as it is; anything else becomes a GENERIC one. */
    public static ApiException wrap(Exception e) {
        return e instanceof ApiException ? (ApiException) e : new ApiException(e, ApiErrorType.GENERIC);
    }
}
