/*
 * Builds a multipart POST that uploads one file. buildRequest takes the file path from the request
 * params, rebuilds the params, registers method and params with the base request, and gets headers
 * from this class's getHeaders, which adds keep-alive and a multipart content type to the base
 * headers. The result is a ParamsRequest aimed at the base URL.
 */
package app.network;

import execution.ExecutionContext;
import platform.AppContext;
import app.util2.ViewUtils;
import http.NetworkRequest2;
import net.rentarex.HttpMethod;
import net.rentarex.NameValue;
import net.rentarex.ParamsRequest;
import payload.RequestBody;
import utils.PathUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FileUploadRequest extends BaseRequest {
    public AppContext platform;

    /**
     * @param url           Endpoint of this request
     * @param executionContext       The ExecutionContext to be used
     * @param platform      The Platform to be used
     */
    public FileUploadRequest(String url, ExecutionContext executionContext, AppContext platform) {
        super(url, executionContext, platform);
        this.platform = platform;
    }

    @Override
    public List<NameValue> getHeaders(String url, RequestBody requestBody) {
        // The boundary "*****" fixed in this header is the separator the multipart body parts must
        // use, so changing it means changing how the body is framed as well.
        List<NameValue> headers = super.getHeaders(url, requestBody);
        NameValue connection = new NameValue("Connection", "Keep-Alive");
        headers.add(connection);

        NameValue contentType = new NameValue("Content-Type", "multipart/form-data;boundary=*****");
        headers.add(contentType);

        return headers;
    }

    @Override
    public NetworkRequest2 buildRequest(RequestBody requestBody) {
        // params must hold a "filePath" entry; without one, new File(null) throws
        // NullPointerException.
        Map<String, String> params = (Map) requestBody.params;
        File targetFile = new File(params.get("filePath"));
        String filePath = PathUtils.getFileName(targetFile.getPath());
        HttpMethod httpMethod = HttpMethod.POST;
        String url = getUrl();
        // params is replaced by a new map built from the raw request params, so the earlier cast
        // map serves only to find the file path.
        params = ViewUtils.copyNonNull((Map) requestBody.params);
        setMethodAndParams(httpMethod, params);
        // Headers are derived from requestBody.url while the request goes to getUrl(); calling the
        // overridden getHeaders is what adds the multipart headers.
        List<NameValue> headers = getHeaders((String) requestBody.url, requestBody);
        return new ParamsRequest(httpMethod, url, params, filePath, headers, 30000);
    }
}
