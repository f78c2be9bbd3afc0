/*
 * Builds a GET request whose query string carries the request's parameters plus the common GET
 * parameters, sent with the parent's headers.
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
import api.RequestBody;

public class GetRequest extends BaseRequest {
    public GetRequest(String url, ExecutionContext context, AppContext appContext) {
        super(url, context, appContext);
    }

    @Override
    public NetworkRequest buildRequest(RequestBody request) {
        // The "?" is appended even when no parameters follow.
        StringBuilder urlBuilder = new StringBuilder().append(getUrl()).append("?");
        Map<String, String> params = ViewUtils.copyNonNull((Map) request.params);
        // Common fields go into the same map before encoding, so they appear in the query too.
        addCommonParams(HttpMethod.GET, params);

        List<String> kvPairs = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                // Only the value is URL-encoded, and the key is appended as it is. Example: key q
                // with value "a b" gives q=a+b.
                kvPairs.add(param.getKey() + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw ApiException.create(e, ApiErrorType.UNSUPPORTED_ENCODING_EXCEPTION);
            }
        }

        String requestUrl = urlBuilder.append(a_2.g("&", kvPairs)).toString();

        return new net.rentarex.GetRequest(requestUrl, buildHeaders((String) request.authToken, request), 5000);
    }
}
