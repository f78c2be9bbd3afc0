/*
 * NetworkRequest2 fixed to HttpMethod.GET; the URL, header list and timeout pass straight to the
 * parent.
 */
package net.rentarex;

import java.util.List;

import http.NetworkRequest2;

public class GetRequest extends NetworkRequest2 {

    public GetRequest(String url, List<NameValue> headers, int timeout) {
        super(HttpMethod.GET, url, headers, timeout);
    }
}
