/*
 * Same shape as PostRequest but fixed to HttpMethod.PUT, carrying a string body.
 */
package net.rentarex;

import java.util.List;

import http.NetworkRequest2;

public class PutRequest extends NetworkRequest2 {

    public final String body;

    public PutRequest(final String url, final String body, final List<NameValue> headers, final int timeout) {
        super(HttpMethod.PUT, url, headers, timeout);
        this.body = body;
    }
}
