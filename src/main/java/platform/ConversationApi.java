package platform;

import android.content.Context;
import android.content.SharedPreferences;

import com.talreza.android.R;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.flow.Message2;
import data.PushTokenStore;

/**
 * The install credentials (api key, domain, app id) and the device-level stores. The server is
 * reached at support_scheme://domain (settings in support_values.xml).
 */
public class ConversationApi implements AppContext {
    public final Context context;
    public final String apiKey;
    public final String domain;
    public final String appId;
    public final PushTokenStore pushTokenStore;
    private final MessageStore messageStore = new MessageStore();

    public ConversationApi(Context context, String apiKey, String domain, String appId) {
        this.context = context;
        this.apiKey = apiKey;
        this.domain = domain;
        this.appId = appId;
        this.pushTokenStore = new PushTokenStore(context);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public String baseUrl() {
        return context.getString(R.string.support_scheme) + "://" + domain;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences("HSJsonData", 0);
    }

    /** A random id made once per install; anonymous users are known by it. */
    public synchronized String getDeviceId() {
        String id = prefs().getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString("device_id", id).apply();
        }
        return id;
    }

    public MessageStore getMessageStore() {
        return messageStore;
    }

    /** Messages sent from this device by server id, so a fetched copy updates the sent one. */
    public static class MessageStore {
        private final Map<String, Message2> byServerId = new ConcurrentHashMap<>();

        public void saveMessage(Message2 message) {
            if (message.serverId != null) byServerId.put(message.serverId, message);
        }

        public Message2 get(String serverId) {
            return serverId == null ? null : byServerId.get(serverId);
        }
    }
}
