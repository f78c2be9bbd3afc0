package errors;

/**
 * The error kinds callers compare against, under their ApiError names.
 */
public interface ApiError {
    ApiErrorType INVALID_AUTH_TOKEN = ApiErrorType.INVALID_AUTH_TOKEN;
    ApiErrorType AUTH_TOKEN_NOT_PROVIDED = ApiErrorType.AUTH_TOKEN_NOT_PROVIDED;
    ApiErrorType CONVERSATION_ARCHIVED = ApiErrorType.CONVERSATION_ARCHIVED;
    ApiErrorType USER_PRE_CONDITION_FAILED = ApiErrorType.USER_PRE_CONDITION_FAILED;
}
