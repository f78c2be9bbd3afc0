/*
 * A request-chain step: takes a request and returns its response page.
 */
package app.network;

import api.RequestBody;
import net.rentarex.RequestPage;

public interface Interceptor {
    RequestPage proceed(RequestBody request);
}
