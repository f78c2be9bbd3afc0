package errors;

/**
 * Why an SDK request failed. serverStatusCode is set by the interceptor that saw the status.
 */
public enum ApiErrorType implements ExceptionType {
    UNSUPPORTED_ENCODING_EXCEPTION,
    NETWORK_UNAVAILABLE,
    CONTENT_UNCHANGED,
    USER_NOT_FOUND,
    AUTH_TOKEN_NOT_PROVIDED,
    INVALID_AUTH_TOKEN,
    UNHANDLED_STATUS_CODE,
    NON_RETRIABLE,
    USER_PRE_CONDITION_FAILED,
    CONVERSATION_ARCHIVED,
    PARSE_ERROR,
    GENERIC;

    public int serverStatusCode;
}
