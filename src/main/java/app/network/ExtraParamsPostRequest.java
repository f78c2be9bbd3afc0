/*
 * Posts a form-encoded body built from the request's parameters merged with a fixed map of extra
 * parameters given at construction. buildRequest matches the parent's, and only encodeBody is
 * replaced, so the extras reach every body this class builds.
 */
package app.network;

import com.helpshift.util.a_2;
import execution.ExecutionContext;
import platform.AppContext;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import errors.ApiErrorType;
import errors.ApiException;
import http.NetworkRequest;
import display.ViewUtils;
import api.RequestBody;

public class ExtraParamsPostRequest extends PostRequest {
    /**
     * Merged into every body. Where a key is shared, this map's value replaces the request's.
     */
    public Map<String, String> extraParams;

    public ExtraParamsPostRequest(String url, ExecutionContext context, AppContext appContext, Map<String, String> extraParams) {
        super(url, context, appContext);
        this.extraParams = extraParams;
    }

    @Override
    public NetworkRequest buildRequest(RequestBody request) {
        return new net.rentarex.PostRequest(getUrl(), encodeBody(ViewUtils.copyNonNull((Map) request.params)), buildHeaders((String) request.authToken, request), 5000);
    }

    @Override
    public String encodeBody(Map<String, String> params) {
        // The extras are added into the caller's map itself, so that map holds them afterwards.
        // Example: request {a=1} with extras {a=2, b=3} encodes a=2 and b=3.
        params.putAll(extraParams);
        params = ViewUtils.copyNonNull(params);
        // Unlike PostRequest.encodeBody, addCommonParams is never called here, so no common POST
        // fields are added.
        List<String> kvPairs = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                kvPairs.add(URLEncoder.encode(param.getKey(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw ApiException.create(e, ApiErrorType.UNSUPPORTED_ENCODING_EXCEPTION);
            }
        }
        return a_2.g("&", kvPairs);
    }
}
