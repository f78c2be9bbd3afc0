package http;

import java.util.List;

import net.rentarex.HttpMethod;
import net.rentarex.NameValue;

/**
 * The base of the net.rentarex request kinds.
 */
public abstract class NetworkRequest2 extends NetworkRequest {
    protected NetworkRequest2(HttpMethod method, String url, List<NameValue> headers, int timeout) {
        super(method, url, headers, timeout);
    }
}
