package errors;

/**
 * Kinds of SDK exception; ApiErrorType is the only one.
 */
public interface ExceptionType {
}
