package api;

import java.util.Map;

/**
 * The parameters of one SDK request, with the auth token and url of the user it is sent for.
 */
public class RequestBody {
    public final Map<String, String> params;
    public Object authToken;
    public Object url;

    public RequestBody(Map<String, String> params) {
        this.params = params;
    }
}
