package http;

import java.util.List;

import net.rentarex.HttpMethod;
import net.rentarex.NameValue;

/**
 * One HTTP request ready to send: method, absolute url, headers and timeout in milliseconds.
 */
public abstract class NetworkRequest {
    public final HttpMethod method;
    public final String url;
    public final List<NameValue> headers;
    public final int timeout;

    protected NetworkRequest(HttpMethod method, String url, List<NameValue> headers, int timeout) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.timeout = timeout;
    }
}
