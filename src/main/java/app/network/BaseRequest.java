/*
 * Sends one HTTP call over HttpURLConnection and hands back the raw result. A subclass's
 * buildRequest turns the RequestBody into a NetworkRequest holding the url, method, timeout,
 * headers and, for POST or PUT, a body. proceed then opens the connection, writes the body, reads
 * the status, text and headers, and disconnects in finally. proceed calls none of getUrl,
 * buildHeaders or addCommonParams. Each of them casts platform to ConversationApi, so any other
 * AppContext throws ClassCastException.
 */
package app.network;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.RequestBody;
import errors.ApiErrorType;
import errors.ApiException;
import execution.ExecutionContext;
import http.NetworkRequest;
import net.rentarex.HttpMethod;
import net.rentarex.NameValue;
import net.rentarex.PutRequest;
import net.rentarex.RequestPage;
import platform.AppContext;
import platform.ConversationApi;

/**
 * The last stage of an interceptor chain: builds the HTTP request for a path under the install
 * domain, sends it and returns status, body and headers as a RequestPage.
 */
public abstract class BaseRequest implements Interceptor {
    public final String path;
    public final ExecutionContext executionContext;
    public final AppContext platform;

    public BaseRequest(String path, ExecutionContext executionContext, AppContext platform) {
        this.path = path;
        this.executionContext = executionContext;
        this.platform = platform;
    }

    public String getUrl() {
        return ((ConversationApi) platform).baseUrl() + path;
    }

    public abstract NetworkRequest buildRequest(RequestBody request);

    /** The api key authenticates the app; a user's auth token goes along when there is one. */
    public List<NameValue> buildHeaders(String authToken, RequestBody request) {
        ConversationApi api = (ConversationApi) platform;
        List<NameValue> headers = new ArrayList<>();
        headers.add(new NameValue("Accept", "application/json"));
        // The api key is the Basic username and the password is empty. For example, the key abc
        // becomes abc: and is encoded as YWJjOg==. NO_WRAP keeps the value on one line.
        headers.add(new NameValue("Authorization", "Basic " + Base64.encodeToString((api.apiKey + ":").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        if (authToken != null) {
            headers.add(new NameValue("X-User-Auth-Token", authToken));
        }
        return headers;
    }

    /** Every request names the app and the device it comes from. */
    public void addCommonParams(HttpMethod method, Map<String, String> params) {
        ConversationApi api = (ConversationApi) platform;
        params.put("platform-id", api.appId);
        params.put("device-id", api.getDeviceId());
    }

    @Override
    public RequestPage proceed(RequestBody request) {
        NetworkRequest req = buildRequest(request);
        // The fully qualified names pick the rentarex request types rather than this package's
        // PostRequest, and every other method sends no body.
        String body = req instanceof net.rentarex.PostRequest ? ((net.rentarex.PostRequest) req).body
                : req instanceof PutRequest ? ((PutRequest) req).body : null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(req.url).openConnection();
            connection.setRequestMethod(req.method.name());
            connection.setConnectTimeout(req.timeout);
            // A single timeout, in milliseconds, serves both connecting and reading.
            connection.setReadTimeout(req.timeout);
            for (NameValue header : req.headers) {
                connection.setRequestProperty(header.name, header.value);
            }
            if (body != null) {
                // Output must be enabled before getOutputStream is called, and the stream is
                // closed before getResponseCode, so the whole body has been sent first.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // HttpURLConnection throws on getInputStream for error statuses, so those are read
            // from the error stream. That stream can be null, which then gives an empty body.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            List<NameValue> responseHeaders = new ArrayList<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line is listed under a null key and is skipped, and only the first
                // value of a repeated header is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.add(new NameValue(header.getKey(), header.getValue().get(0)));
                }
            }
            return new RequestPage(status, in == null ? "" : readAll(in), responseHeaders);
        } catch (IOException e) {
            // Only I/O failures throw here; an HTTP error status returns normally inside the
            // RequestPage.
            throw ApiException.create(e, ApiErrorType.NETWORK_UNAVAILABLE);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // All bytes are collected before UTF-8 decoding, so a character split across two reads
            // stays intact.
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
