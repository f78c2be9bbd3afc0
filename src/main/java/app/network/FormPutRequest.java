/*
 * Builds a form-encoded PUT. buildRequest copies the request params and registers them with the
 * base request. It URL-encodes each entry as key=value, joins the pairs into the body, and
 * attaches the base headers plus a form content type. getHeaders applies the same content type for
 * callers that ask for headers directly.
 */
package app.network;

import errors.ApiErrorType;
import errors.ApiException;
import execution.ExecutionContext;
import platform.AppContext;
import app.util2.ViewUtils;
import http.NetworkRequest2;
import net.rentarex.HttpMethod;
import net.rentarex.NameValue;
import net.rentarex.PutRequest;
import payload.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormPutRequest extends BaseRequest {
    /**
     * @param url           Endpoint of this request
     * @param executionContext       The ExecutionContext to be used
     * @param platform      The Platform to be used
     */
    public FormPutRequest(String url, ExecutionContext executionContext, AppContext platform) {
        super(url, executionContext, platform);
    }

    @Override
    public List<NameValue> getHeaders(String url, RequestBody requestBody) {
        List<NameValue> headers = super.getHeaders(url, requestBody);

        NameValue contentType = new NameValue("Content-type", "application/x-www-form-urlencoded");
        headers.add(contentType);

        return headers;
    }

    /**
     * Build a PutRequest
     * @param requestBody data and user specific meta data
     * @return The PutRequest
     */
    @Override
    public NetworkRequest2 buildRequest(RequestBody requestBody) {
        String url = getUrl();
        Map<String, String> params = ViewUtils.copyNonNull((Map) requestBody.params);
        setMethodAndParams(HttpMethod.PUT, params);
        List<String> pairs = new ArrayList<String>();
        // Pairs follow the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // Key and value are both encoded as UTF-8, so {"note": "a b&c"} yields
                // "note=a+b%26c". A "&" inside a value therefore cannot split the body.
                pairs.add(URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // An encoding failure reaches callers as an ApiException of type
                // UNSUPPORTED_ENCODING_EXCEPTION instead of a checked exception.
                throw ApiException.of(e, ApiErrorType.UNSUPPORTED_ENCODING_EXCEPTION);
            }
        }
        String requestData = com.helpshift.util.a_2.g("&", pairs);
        // This calls the base getHeaders, not this class's override, and then adds the content
        // type itself, so the header appears once. Switching to the override while keeping the add
        // would send it twice.
        List<NameValue> headers = super.getHeaders((String) requestBody.url, requestBody);
        NameValue contentType = new NameValue("Content-type", "application/x-www-form-urlencoded");
        headers.add(contentType);
        return new PutRequest(url, requestData, headers, 5000);
    }
}
