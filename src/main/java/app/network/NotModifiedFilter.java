/*
 * An interceptor that forwards the request to the next link, then turns one status code of the
 * response into an ApiException, the code being chosen by mode. Any other response is returned
 * unchanged.
 */
package app.network;

import api.RequestBody;
import errors.ApiErrorType;
import errors.ApiException;
import net.rentarex.RequestPage;

public class NotModifiedFilter implements Interceptor {
    public final int mode;
    public final Interceptor next;

    public NotModifiedFilter(Interceptor next, int mode) {
        this.mode = mode;
        this.next = next;
    }

    @Override
    public RequestPage proceed(RequestBody request) {
        // mode 0 rejects unchanged content, any other mode a missing user
        switch (mode) {
            case 0: {
                // The check runs only after the rest of the chain has returned, so it sees the
                // final status held in details.index.
                RequestPage details = next.proceed(request);

                if (details.index == ResponseCodes.NOT_MODIFIED) {
                    throw ApiException.create(null, ApiErrorType.CONTENT_UNCHANGED);
                }

                return details;
            }
            default: {
                RequestPage details = next.proceed(request);

                // Only this exact code throws, so every other status, including other errors,
                // passes back.
                if (details.index == ResponseCodes.USER_NOT_FOUND) {
                    throw ApiException.create(null, ApiErrorType.USER_NOT_FOUND);
                }

                return details;
            }
        }
    }
}
