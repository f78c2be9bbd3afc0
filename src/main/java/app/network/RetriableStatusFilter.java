/*
 * An interceptor that forwards the request, then throws an ApiException for certain statuses
 * chosen by mode. All other responses are returned as they are.
 */
package app.network;

import api.RequestBody;
import errors.ApiErrorType;
import errors.ApiException;
import net.rentarex.RequestPage;

public class RetriableStatusFilter implements Interceptor {
    public final int mode;
    public final Interceptor next;

    public RetriableStatusFilter(Interceptor next, int mode) {
        this.mode = mode;
        this.next = next;
    }

    @Override
    public RequestPage proceed(RequestBody request) {
        // mode 0 rejects non-retriable statuses, any other mode a failed user precondition
        switch (mode) {
            case 0: {
                RequestPage details = next.proceed(request);
                int status = details.index;

                // The status is tested for membership in NON_RETRIABLE_CODES and is attached to
                // the exception.
                if (ResponseCodes.NON_RETRIABLE_CODES.contains(status)) {
                    throw ApiException.create(ApiErrorType.NON_RETRIABLE, status);
                }
                return details;
            }
            default: {
                RequestPage details = next.proceed(request);

                // Only this exact code throws, and every other status, errors included, is
                // returned.
                if (details.index == ResponseCodes.PRECONDITION_FAILED) {
                    throw ApiException.create(null, ApiErrorType.USER_PRE_CONDITION_FAILED);
                }
                return details;
            }
        }
    }
}
