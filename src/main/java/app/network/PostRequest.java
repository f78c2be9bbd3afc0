/*
 * Builds form-encoded POST requests. The request's parameters plus the common POST parameters are
 * URL-encoded as key=value pairs and sent with the parent's headers and a form content-type
 * header. buildRequest calls encodeBody, so subclasses change the body by overriding that method.
 */
package app.network;

import execution.ExecutionContext;
import platform.AppContext;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import display.ViewUtils;
import com.helpshift.util.a_2;
import errors.ApiErrorType;
import errors.ApiException;
import http.NetworkRequest;
import net.rentarex.HttpMethod;
import net.rentarex.NameValue;
import api.RequestBody;

public class PostRequest extends BaseRequest {
    public PostRequest(String url, ExecutionContext context, AppContext appContext) {
        super(url, context, appContext);
    }

    @Override
    public List<NameValue> buildHeaders(String authToken, RequestBody request) {
        List<NameValue> headers = super.buildHeaders(authToken, request);
        // Added after the parent's headers, so it comes last in the list.
        headers.add(new NameValue("Content-type", "application/x-www-form-urlencoded"));
        return headers;
    }

    @Override
    public NetworkRequest buildRequest(RequestBody request) {
        return new net.rentarex.PostRequest(getUrl(), encodeBody(ViewUtils.copyNonNull((Map) request.params)), buildHeaders((String) request.authToken, request), 5000);
    }

    public String encodeBody(Map<String, String> params) {
        // Common POST fields are added into the map being encoded, so they become part of the
        // body.
        addCommonParams(HttpMethod.POST, params);
        List<String> kvPairs = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                // Both key and value are form-encoded. Example: key "a b" with value "x&y" gives
                // a+b=x%26y.
                kvPairs.add(URLEncoder.encode(param.getKey(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw ApiException.create(e, ApiErrorType.UNSUPPORTED_ENCODING_EXCEPTION);
            }
        }
        return a_2.g("&", kvPairs);
    }
}
