/*
 * An interceptor that lets the next link run and then inspects the response. One mode maps two
 * specific auth-failure messages to typed ApiExceptions, and the other treats every status outside
 * 2xx as an error. Responses that pass the check are returned unchanged.
 */
package app.network;

import api.RequestBody;
import com.helpshift.util.a_2;
import errors.ApiErrorType;
import errors.ApiException;
import net.rentarex.RequestPage;

public class ResponseValidator implements Interceptor {
    public final int mode;
    public final Interceptor next;

    public ResponseValidator(Interceptor next, int mode) {
        this.mode = mode;
        this.next = next;
    }

    @Override
    public RequestPage proceed(RequestBody request) {
        // mode 0 turns auth token errors into exceptions, any other mode rejects every non-2xx status
        switch (mode) {
            case 0: {
                RequestPage details = next.proceed(request);

                // Only AUTH_FAILURE responses for which a_2.a on the body returns false are
                // examined. Any other body text falls through, and the response is returned.
                if (details.index == ResponseCodes.AUTH_FAILURE && !a_2.a(details.responseString)) {
                    // Messages are matched whole, ignoring case.
                    if ("missing user auth token".equalsIgnoreCase(details.responseString)) {
                        ApiErrorType errorType = ApiErrorType.AUTH_TOKEN_NOT_PROVIDED;
                        // The status is written onto the enum constant itself, so it stays set on
                        // that shared constant for every later use of it.
                        errorType.serverStatusCode = ResponseCodes.AUTH_TOKEN_NOT_PROVIDED;
                        throw ApiException.create(null, errorType);
                    }
                    if ("invalid user auth token".equalsIgnoreCase(details.responseString)) {
                        ApiErrorType errorType = ApiErrorType.INVALID_AUTH_TOKEN;
                        errorType.serverStatusCode = ResponseCodes.INVALID_AUTH_TOKEN;
                        throw ApiException.create(null, errorType);
                    }
                }
                return details;
            }
            default: {
                RequestPage details = next.proceed(request);
                int status = details.index;

                // Accepted range is 200 to 299 inclusive. Example: 204 passes, while 199, 304 and
                // 500 throw, carrying the status.
                if (status < 200 || status >= 300) {
                    throw ApiException.create(ApiErrorType.UNHANDLED_STATUS_CODE, status);
                }
                return details;
            }
        }
    }
}
