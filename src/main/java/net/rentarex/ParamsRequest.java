/*
 * NetworkRequest2 whose method the caller chooses and which also carries a string parameter map
 * and a content type.
 */
package net.rentarex;

import java.util.List;
import java.util.Map;

import http.NetworkRequest2;

public class ParamsRequest extends NetworkRequest2 {

    /**
     * Stored as given; the constructor does no checking of params or contentType.
     */
    public final Map<String, String> params;
    public final String              contentType;

    public ParamsRequest(final HttpMethod method,
                         final String url,
                         final Map<String, String> params,
                         final String contentType,
                         final List<NameValue> headers,
                         final int timeout) {
        super(method, url, headers, timeout);
        this.params      = params;
        this.contentType = contentType;
    }

}
