/*
 * Status codes the interceptors compare against; 441 and 443 lie outside the standard HTTP set.
 */
package app.network;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * HTTP statuses the interceptors tell apart.
 */
public final class ResponseCodes {
    public static final int NOT_MODIFIED = 304;
    public static final int AUTH_FAILURE = 401;
    public static final int AUTH_TOKEN_NOT_PROVIDED = 441;
    public static final int INVALID_AUTH_TOKEN = 443;
    public static final int USER_NOT_FOUND = 404;
    public static final int PRECONDITION_FAILED = 412;
    /**
     * The set holds client errors only, and 401, 404 and 412 are left out of it.
     */
    public static final Set<Integer> NON_RETRIABLE_CODES = new HashSet<>(Arrays.asList(400, 403, 405, 410, 413, 414, 415, 422));
}
