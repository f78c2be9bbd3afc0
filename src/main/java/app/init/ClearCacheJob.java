/*
 * Job that sends the platform's recorded idempotent request ids to the clear-idempotent-cache path
 * and then forgets them locally. It builds the request, hands it together with the platform to a
 * sender object, and passes the ids as one JSON array string under "request_ids". Nothing is sent
 * when no ids are recorded.
 */
package app.init;

import app.api.IdempotenceClearCacheRequest;
import app.jobs.Job;
import app.platform.ConversationApi;
import app.platform.NetworkClient;
import app.request.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;

public class ClearCacheJob extends Job {

    public final Core core;
    public ClearCacheJob(final Core core){
        super(4);
        this.core = core;
    }

    @Override
    public void execute() {
        final Core core = this.core;
        final IdempotenceClearCacheRequest clearCacheRequest = new IdempotenceClearCacheRequest("/clear-idempotent-cache/", core.container, core.platform);
        final androidx.appcompat.widget.i_2 cache = new androidx.appcompat.widget.i_2(clearCacheRequest, core.platform, 17);
        final Set<String> idempotentRequestIds = (Set<String>) ((ConversationApi) core.platform).getIdempotentStore().ids;

        if (!idempotentRequestIds.isEmpty()) {
            Objects.requireNonNull((NetworkClient) ((ConversationApi) core.platform).network);
            // For example, the ids a and b become the string ["a","b"]; their order follows the
            // set's iteration order.
            final JSONArray idsJson = new JSONArray(idempotentRequestIds);

            final Map<String, String> idMapForClearCacheApi = new HashMap<>();
            idMapForClearCacheApi.put("request_ids", idsJson.toString());
            // The id set is cleared only after this call returns, so an exception thrown here
            // leaves the ids in place.
            cache.f(new RequestBody(idMapForClearCacheApi));
            ((Set<String>) ((ConversationApi) core.platform).getIdempotentStore().ids).clear();
        }
    }
}
