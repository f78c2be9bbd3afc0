/*
 * NetworkRequest2 fixed to HttpMethod.POST that also carries a string body; URL, headers and
 * timeout go to the parent.
 */
package net.rentarex;

import java.util.List;

import http.NetworkRequest2;

public class PostRequest extends NetworkRequest2 {

    public final String body;

    public PostRequest(final String url,
                       final String body,
                       final List<NameValue> headers,
                       final int timeout) {
        super(HttpMethod.POST, url, headers, timeout);
        this.body = body;
    }
}
