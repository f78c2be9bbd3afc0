/*
 * Static helpers that fetch a URL for a message and keep per-URL fetch metadata (time, etag,
 * success flag) in the url metadata table. storeFetchMetadata either updates the row for a URL or
 * inserts a new one, writing while it holds the store's monitor. fetchFromServer passes the
 * fetched body to a listener, or an empty string on failure. syncWithMetadata sends a request
 * carrying the previous etag. Its callback writes the result into message.metadata and moves the
 * message status to 4 on success or not-modified, or to 1 on any other failure.
 */
package app.flow;

import app.editor.util.Analytics;
import android.content.ContentValues;
import concurrency.ExecutionContext;
import feedback.Payload;
import fetcher.RequestSender;
import listeners.MessageListener;
import logging.Logger;
import app.network.ResponseCodes;
import app.network.StampedValue;
import platform.AppContext;
import platform.ConversationApi;
import app.storage.DataStoreWrapper;
import storage.NetworkDbHelper;

public class MessageSyncUtils {
    public static void storeFetchMetadata(final AppContext appContext, final String url,
                                          final String etag, final boolean fetchSuccess) {
        long currTime = System.currentTimeMillis();
        androidx.appcompat.widget.r_2 storeHolder = ((ConversationApi)appContext).getStore();
        // A row found by URL is updated in place. Otherwise a new row, this time including the url
        // column, is inserted.
        if (((DataStoreWrapper)storeHolder.b_4).readMetadataByUrl(url) != null) {
            DataStoreWrapper store = (DataStoreWrapper)storeHolder.b_4;
            synchronized (store) {
                ContentValues values = new ContentValues();
                values.put("last_fetch_ts", currTime);
                values.put("etag", etag);
                // The boolean is stored as an integer, 1 for true and 0 for false.
                values.put("is_last_fetch_success", fetchSuccess ? 1 : 0);
                store.updateUrlMetadata(url, values);
            }
        } else {
            DataStoreWrapper store = (DataStoreWrapper)storeHolder.b_4;
            synchronized (store) {
                ContentValues values = new ContentValues();
                values.put("last_fetch_ts", currTime);
                values.put("etag", etag);
                values.put("is_last_fetch_success", fetchSuccess ? 1 : 0);
                values.put("url", url);
                // Insert errors are logged and swallowed, so callers get no signal that the
                // metadata was not saved.
                try {
                    ((NetworkDbHelper)store.dbHelper).getWritableDatabase().insert("hs_url_metadata_table", null, values);
                } catch (Exception e) {
                    Logger.e("Helpshift_NetworkDB", "Error in inserting metadata of url");
                }
            }
        }
    }

    public static void fetchFromServer(final AppContext appContext, final ExecutionContext ec,
                                       final MessageListener listener,
                                       final String url, final String requestId) {
        // On failure the HTTP status is dropped and the listener gets "", so every completed
        // request reaches onFetched with its requestId.
        RequestSender.RequestCallback responseHandler = new RequestSender.RequestCallback() {
            @Override
            public void onSuccess(String requestUrl, String messageListHtml, String urlEtag, String requestId) {
                listener.onFetched(messageListHtml, requestId);
            }

            @Override
            public void onFailure(String requestUrl, int httpStatusCode, String requestId) {
                listener.onFetched("", requestId);
            }
        };

        // When url fails the check no request is sent, so the listener is never called.
        if (!com.helpshift.util.a_2.a(url)) {
            Payload payload = new Payload(url, url, null, false);
            RequestSender.send(appContext, ec, payload, requestId, responseHandler);
        }
    }

    public static void syncWithMetadata(final AppContext appContext, final ExecutionContext ec,
                                        final String url, final StampedValue prop, final boolean fetch,
                                        final Message2 message) {
        // Status 3 is set before anything else. If url fails the check below, no callback runs and
        // the status stays at 3.
        message.setStatus(3);

        String prevEtag = "";
        if (prop != null) {
            // prevEtag stays "" when no stored value is given.
            prevEtag = prop.value;
        }

        RequestSender.RequestCallback responseHandler = new RequestSender.RequestCallback() {
            @Override
            public void onSuccess(String requestUrl, String messageListHtml, String urlEtag, String requestId) {
                // Metadata and analytics run only when fetch is true. Content is saved either way.
                if (fetch) {
                    storeFetchMetadata(appContext, url, urlEtag, true);
                    // Tracks the content held before it is overwritten on the next line.
                    Analytics.trackEvent(message.metadata.content);
                }

                message.metadata.content = messageListHtml;
                ((ConversationApi)appContext).getMessageStore().saveMessage(message);
                message.setStatus(4);
            }

            @Override
            public void onFailure(String requestUrl, int httpStatusCode, String requestId) {
                // Not-modified keeps the existing content and does not save the message. The
                // metadata update leaves the etag column out, so the stored etag is kept.
                if (httpStatusCode == ResponseCodes.NOT_MODIFIED) {
                    if (fetch) {
                        // Unchanged content: refresh the fetch time and keep the stored etag.
                        androidx.appcompat.widget.r_2 storeHolder = ((ConversationApi)appContext).getStore();
                        long currTime = System.currentTimeMillis();
                        DataStoreWrapper store = (DataStoreWrapper)storeHolder.b_4;
                        synchronized (store) {
                            ContentValues values = new ContentValues();
                            values.put("last_fetch_ts", currTime);
                            values.put("is_last_fetch_success", 1);
                            // Uses requestUrl from the callback, whereas the success branch writes
                            // metadata under the url argument.
                            store.updateUrlMetadata(requestUrl, values);
                        }
                    }
                    message.setStatus(4);
                } else {
                    // Any other status records a failed fetch with an empty etag, clears and saves
                    // the content, and sets status 1.
                    if (fetch) {
                        storeFetchMetadata(appContext, requestUrl, "", false);
                        Analytics.trackEvent(message.metadata.content);
                    }
                    message.metadata.content = "";
                    ((ConversationApi)appContext).getMessageStore().saveMessage(message);
                    message.setStatus(1);
                }
            }
        };

        if (!com.helpshift.util.a_2.a(url)) {
            Payload payload = new Payload(url, url, null, false, prevEtag, fetch);
            // url serves both as the request target and as the requestId handed to send.
            RequestSender.send(appContext, ec, payload, url, responseHandler);
        }
    }
}
