/*
 * Keeps queues of pending attribute and tag-group updates and uploads them for the current
 * identifier. In other modes it serves as a request-id interceptor, as a merger of recent audience
 * changes, or as a holder of resolver parts. Every mode stores its parts in the same five Object
 * fields, so each method casts them to the types its mode placed there and works only with the
 * matching constructor. In the upload modes, setIdentifier and sendPendingUpdates share one lock
 * object. sendPendingUpdates reads the queue head and the identifier under that lock, uploads
 * outside it, and pops only if neither changed meanwhile.
 */
package app.network;

import com.urbanairship.json.JsonValue;

import platform.AppContext;
import platform.DefaultAppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import prefs.PreferenceStore;

import api.RequestBody;

import caching.CacheStore;
import channel.AttributeChange;
import channel.AttributeMergeOperation;
import channel.AttributeUpdateListener;
import channel.AttributeUploader;
import channel.AudienceChannel;
import channel.PendingAttributeStore;
import channel.PendingTagGroupStore;
import channel.TagGroupChange;
import channel.TagGroupUpdateListener;
import channel.TagGroupUploader;
import client.ApiResponse;
import client.UploadException;
import contact.ContactOperationEntry;
import contact.ContactRegistry;
import descriptors.ModuleInfo;
import functional.Converter;
import history.AttributeHistoryListener;
import history.AudienceHistory;
import history.ContactIdentityHistoryListener;
import history.ContactResetHistoryListener;
import history.ContactUpdateHistoryListener;
import history.TagGroupHistoryListener;
import holders.LazyViewModelHolder;
import net.rentarex.RequestPage;
import qualifiers.DefaultQualifiers;
import queue.JsonQueue;
import resolution.TypeResolver;
import resolve.ResolverComponents;
import resolve.TypeParameterSource;
import rules.StatusCodeRules;
import serialization.JsonWritable;
import storage.KeyValueStore;
import text.StringUtil;
import timing.TimeSource;

// The meaning of the fields depends on mode, which the constructor sets:
// 0 request id interceptor, 1 audience overrides, 2 attribute uploads, 3 tag group uploads, 4 resolver context
public class PendingUpdateManager implements app.network.Interceptor {
    /**
     * Set once by the constructor. Methods without a switch assume one mode: proceed mode 0, the
     * change getters mode 1, the resolver getters mode 4. Switches treat every mode other than 2
     * as mode 3.
     */
    public int mode;
    /**
     * Mode 0 next interceptor, 1 preference store, 2 lock object, 3 tag-group listener list, 4
     * resolver components.
     */
    public Object transport;
    /**
     * Modes 2 and 3 current identifier (null until setIdentifier), 0 route string, 1
     * AudienceHistory, 4 type parameter source.
     */
    public Object pluginId;
    /**
     * Mode 0 key string, 1 AudienceChannel, 2 attribute uploader, 3 lock object, 4
     * LazyViewModelHolder.
     */
    public Object detectedVersion;
    /**
     * Mode 0 request id store, 1 time source, 2 pending attribute store, 3 tag-group uploader, 4
     * the same holder again.
     */
    public Object receiverName;
    /**
     * Mode 0 status rules, 1 ContactRegistry, 2 attribute listener list, 3 pending tag-group
     * store, 4 TypeResolver.
     */
    public Object versionBuffer;

    /**
     * Attribute upload mode. The listener list is copy-on-write, so sendPendingUpdates can iterate
     * it while listeners are added from another thread. The identifier starts null, so nothing is
     * sent until setIdentifier supplies one.
     */
    public PendingUpdateManager(AttributeUploader appModule, PendingAttributeStore attributeStore) {
        mode = 2;
        transport = new Object();
        versionBuffer = new CopyOnWriteArrayList<>();
        detectedVersion = appModule;
        receiverName = attributeStore;
    }

    public PendingUpdateManager(TagGroupUploader uploader, PendingTagGroupStore pendingStore) {
        mode = 3;
        transport = new CopyOnWriteArrayList<>();
        detectedVersion = new Object();
        receiverName = uploader;
        versionBuffer = pendingStore;
        // The store is collapsed right away, the same step sendPendingUpdates repeats before each
        // peek.
        pendingStore.collapse();
    }

    /**
     * Request id mode. context must be a DefaultAppContext, or the cast fails with
     * ClassCastException. packageName and addonIdentifier become the route and key under which
     * proceed keeps ids.
     */
    public PendingUpdateManager(Interceptor next, AppContext context, StatusCodeRules checker, String packageName, String addonIdentifier) {
        mode = 0;
        this.transport = next;
        this.versionBuffer = checker;
        this.receiverName = ((DefaultAppContext) context).getRequestIdStore();
        this.pluginId = packageName;
        this.detectedVersion = addonIdentifier;
    }

    /**
     * Resolver mode. The owner fills both detectedVersion and receiverName. versionBuffer is
     * assigned last, once the other fields are set, because the TypeResolver receives this object.
     */
    public PendingUpdateManager(ResolverComponents module, TypeParameterSource resolver, LazyViewModelHolder owner) {
        mode = 4;
        br.l_2.e(module, "components");
        br.l_2.e(resolver, "typeParameterResolver");
        br.l_2.e(owner, "delegateForDefaultTypeQualifiers");
        transport = module;
        pluginId = resolver;
        detectedVersion = owner;
        receiverName = owner;
        versionBuffer = new TypeResolver(this, resolver);
    }

    public PendingUpdateManager(AudienceChannel module, ContactRegistry eventManager, PreferenceStore store) {
        // The system clock is used both for the new AudienceHistory and as the stored time source.
        this(module, eventManager, new AudienceHistory(module, eventManager, TimeSource.SYSTEM), store, TimeSource.SYSTEM);
    }

    public PendingUpdateManager(AudienceChannel module, ContactRegistry eventManager, AudienceHistory analyticsRecorder, PreferenceStore store, TimeSource baseEventListener) {
        mode = 1;
        this.detectedVersion = module;
        this.versionBuffer = eventManager;
        this.pluginId = analyticsRecorder;
        this.transport = store;
        this.receiverName = baseEventListener;
        ((List) analyticsRecorder.channel.tagGroupManager.transport).add(new TagGroupHistoryListener(analyticsRecorder));
        ((List) analyticsRecorder.channel.attributeManager.versionBuffer).add(new AttributeHistoryListener(analyticsRecorder));
        // Together with the two additions just above, this registers the history as a listener on
        // the channel's tag-group and attribute managers and on the registry's update, identity
        // and reset lists. The casts rely on those managers being in modes 3 and 2, whose
        // transport and versionBuffer hold their listener lists.
        analyticsRecorder.contactRegistry.updateListeners.add(new ContactUpdateHistoryListener(analyticsRecorder));
        analyticsRecorder.contactRegistry.identityListeners.add(new ContactIdentityHistoryListener(analyticsRecorder));
        analyticsRecorder.contactRegistry.resetListeners.add(new ContactResetHistoryListener(analyticsRecorder));
    }

    /**
     * Mode 2 hands the batch to the attribute store whole. The other branch appends each item to
     * the stored JSON list.
     */
    public void addAttributes(List attributes) {
        switch (mode) {
            case 2:
                ((PendingAttributeStore) receiverName).add(attributes);
                return;
            default: {
                JsonQueue queue = (PendingTagGroupStore) versionBuffer;
                // An empty list returns without touching storage.
                if (!attributes.isEmpty()) {
                    // Reading, appending and writing back all happen under a lock on the queue's
                    // store key, so two concurrent calls on the same queue don't overwrite each
                    // other's items.
                    synchronized ((String) queue.storeKey) {
                        List<JsonValue> values = ((PreferenceStore) queue.dataStore).getJsonValue((String) queue.storeKey).s().f();
                        for (Object item : attributes) {
                            // Each item goes through the queue's converter to a JsonWritable and
                            // is appended after the values already stored.
                            JsonValue value = ((JsonWritable) ((Converter) queue.converter).apply(item)).toJsonValue();
                            values.add(value);
                        }
                        ((PreferenceStore) queue.dataStore).put((String) queue.storeKey, JsonValue.H(values));
                    }
                }
                return;
            }
        }
    }

    public void flush() {
        switch (mode) {
            case 2:
                ((PendingAttributeStore) receiverName).clear();
                return;
            default:
                ((PendingTagGroupStore) versionBuffer).clear();
                return;
        }
    }

    /**
     * Mode 1. Joins three sources in this order: recent history records, attribute changes from
     * the registry's pending UPDATE operations (collapsed first), and the channel's queued
     * attribute updates. The joined list is then collapsed again.
     */
    public List<AttributeChange> getAttributeChanges() {
        ArrayList result = new ArrayList<>();
        AudienceHistory history = (AudienceHistory) pluginId;
        // only records of the last ten minutes
        long since = System.currentTimeMillis() - 600000L;
        List records;
        // Each source is read under its own lock, and the two locks are never held at the same
        // time.
        synchronized (history.attributeRecords) {
            records = history.recordsSince(history.attributeRecords, since);
        }
        result.addAll(records);
        ContactRegistry registry = (ContactRegistry) versionBuffer;
        List<AttributeChange> pending;
        synchronized (registry.lock) {
            ArrayList<AttributeChange> changes = new ArrayList<>();
            for (ContactOperationEntry entry : (List<ContactOperationEntry>) registry.getPendingOperations()) {
                // Operations of any other type are skipped.
                if (entry.type.equals("UPDATE")) {
                    changes.addAll(((ContactOperationEntry.UpdatePayload) entry.getPayload()).attributeChanges);
                }
            }
            pending = AttributeChange.collapse(changes);
        }
        result.addAll(pending);
        result.addAll(((AudienceChannel) detectedVersion).attributeManager.getItems());
        return AttributeChange.collapse(result);
    }

    public DefaultQualifiers getDefaultTypeQualifiers() {
        return (DefaultQualifiers) ((LazyViewModelHolder) receiverName).getValue();
    }

    public ModuleInfo getModule() {
        return ((ResolverComponents) transport).module;
    }

    @Override
    public RequestPage proceed(RequestBody request) {
        // Mode 0. request.authToken carries the id. Depending on a_2.a of the stored value, the id
        // is either saved for this route and key or replaced by the stored one before the request
        // moves on.
        String storedId = ((androidx.appcompat.widget.i_2) receiverName).s((String) pluginId, (String) detectedVersion);
        if (com.helpshift.util.a_2.a(storedId)) {
            // first attempt: remember this request id so that a retry sends the same one
            androidx.appcompat.widget.i_2 requestIdStore = (androidx.appcompat.widget.i_2) receiverName;
            String route = (String) pluginId;
            String key = (String) detectedVersion;
            String requestId = (String) request.authToken;
            // Ids live in one map per route, stored under "idempotent_" plus the route and keyed
            // by the key. Example: route r, key k and id X store {k=X} under idempotent_r, keeping
            // any other keys already in that map.
            String storageKey = "idempotent_" + route;
            Object stored = ((KeyValueStore) requestIdStore.d).get(storageKey);
            HashMap map;
            if (stored == null) {
                map = new HashMap<>();
            } else {
                map = (HashMap) stored;
            }
            map.put(key, requestId);
            ((KeyValueStore) requestIdStore.d).set(storageKey, map);
        } else {
            // A retry sends the saved id instead of its own.
            request.authToken = storedId;
        }
        // The request reaches the next interceptor only after its id is settled.
        RequestPage response = ((Interceptor) transport).proceed(request);
        if (response != null) {
            StatusCodeRules rules = (StatusCodeRules) versionBuffer;
            int status = response.index;
            // The id stays stored when the status is RETAIN_REQUEST_ID or the rules don't match
            // it, and the response returns here. A null response, or any other matching status,
            // goes on to the step below.
            if (status == ResponseCodes.RETAIN_REQUEST_ID || !rules.matches(status)) {
                return response;
            }
        }
        ((androidx.appcompat.widget.i_2) receiverName).j((String) pluginId, (String) detectedVersion);
        // Reached after a null response or a matching status. j is called on the store for this
        // route and key, and the sent id joins the set in b_4. A null response is still returned
        // as null.
        androidx.appcompat.widget.i_2 requestIdStore = (androidx.appcompat.widget.i_2) receiverName;
        ((Set) requestIdStore.b_4).add((String) request.authToken);
        return response;
    }

    /**
     * Mode 2 flattens the stored batches into one list in the order getAll yields them. The other
     * branch returns the tag-group store's items as they are.
     */
    public List getItems() {
        switch (mode) {
            case 2: {
                ArrayList result = new ArrayList<>();
                for (List batch : (List<List>) ((PendingAttributeStore) receiverName).getAll()) {
                    result.addAll(batch);
                }
                return result;
            }
            default:
                return ((PendingTagGroupStore) versionBuffer).getAll();
        }
    }

    public CacheStore getCacheStore() {
        return ((ResolverComponents) transport).cacheStore;
    }

    /**
     * Mode 1. Same merge as getAttributeChanges, but the cutoff for history records is chosen by
     * the caller and the device tags are added last.
     */
    public List<TagGroupChange> getTagGroupChanges(long since) {
        ArrayList result = new ArrayList<>();
        AudienceHistory history = (AudienceHistory) pluginId;
        List records;
        synchronized (history.tagRecords) {
            records = history.recordsSince(history.tagRecords, since);
        }
        result.addAll(records);
        ContactRegistry registry = (ContactRegistry) versionBuffer;
        List<TagGroupChange> pending;
        synchronized (registry.lock) {
            ArrayList<TagGroupChange> changes = new ArrayList<>();
            for (ContactOperationEntry entry : (List<ContactOperationEntry>) registry.getPendingOperations()) {
                if (entry.type.equals("UPDATE")) {
                    changes.addAll(((ContactOperationEntry.UpdatePayload) entry.getPayload()).tagGroupChanges);
                }
            }
            pending = TagGroupChange.collapse(changes);
        }
        result.addAll(pending);
        result.addAll(((AudienceChannel) detectedVersion).tagGroupManager.getItems());
        AudienceChannel channel = (AudienceChannel) detectedVersion;
        // When enabled, the channel's device tags are added as one change whose map gives the
        // "device" group a copy of the current set, so later edits to the channel's tags don't
        // alter it.
        if (channel.includeDeviceTags) {
            Set tags = channel.getDeviceTags();
            HashMap map = new HashMap<>();
            map.put("device", new HashSet<>(tags));
            result.add(new TagGroupChange(null, null, map));
        }
        return TagGroupChange.collapse(result);
    }

    /**
     * Runs under the same lock as sendPendingUpdates. When markClean is true and the id differs,
     * the queue is cleared first, so updates queued for the old id aren't sent under the new one.
     * Example: "a" to "b" with markClean clears the queue, while "a" to "a", or markClean false,
     * keeps it.
     */
    public void setIdentifier(String newId, boolean markClean) {
        switch (mode) {
            case 2:
                synchronized (transport) {
                    if (markClean && !StringUtil.areEqual((String) pluginId, newId)) {
                        ((PendingAttributeStore) receiverName).clear();
                    }

                    pluginId = newId;
                    return;
                }
            default:
                synchronized (detectedVersion) {
                    if (markClean && !StringUtil.areEqual((String) pluginId, newId)) {
                        ((PendingTagGroupStore) versionBuffer).clear();
                    }

                    pluginId = newId;
                    return;
                }
        }
    }

    /**
     * Returns false when the upload throws or the response is a server error or too-many-requests,
     * leaving the head queued for a later call. It returns true otherwise. Mode 2 sends at most
     * one batch per call, while the other mode loops until the queue is empty.
     */
    public boolean sendPendingUpdates() {
        switch (mode) {
            case 2: {
                List updatesToSend;
                String currentId;

                synchronized (transport) {
                    PendingAttributeStore store = (PendingAttributeStore) receiverName;
                    // The store applies an AttributeMergeOperation before its head is read, so the
                    // batch sent is the head after that operation.
                    store.apply(new AttributeMergeOperation(store));
                    updatesToSend = (List) ((PendingAttributeStore) receiverName).peek();
                    currentId = (String) pluginId;
                }

                // A null identifier or an empty head returns true without sending anything.
                if (currentId != null && updatesToSend != null && !updatesToSend.isEmpty()) {
                    ApiResponse response;

                    // The upload runs outside the lock, so setIdentifier is not blocked while it
                    // waits.
                    try {
                        response = ((AttributeUploader) detectedVersion).update(currentId, updatesToSend);
                    } catch (UploadException exception) {
                        com.urbanairship.a_2.b(exception, "Failed to update attributes");
                        return false;
                    }

                    com.urbanairship.a_2.a("Updated attributes response: %s", response);
                    if (response.isServerError() || response.isTooManyRequests()) {
                        return false;
                    }

                    // A client error drops the batch: it isn't retried and listeners aren't told,
                    // but it is still popped below.
                    if (response.isClientError()) {
                        com.urbanairship.a_2.c("Dropping attributes %s due to error: %s message: %s", updatesToSend, response.status, response.responseBody);
                    } else {
                        for (AttributeUpdateListener listener : (List<AttributeUpdateListener>) versionBuffer) {
                            listener.onAttributesUpdated(updatesToSend);
                        }
                    }

                    synchronized (transport) {
                        // Pop only if the head and the identifier are still what was sent. If
                        // setIdentifier cleared or changed them meanwhile, popping would remove a
                        // batch that was never uploaded.
                        if (updatesToSend.equals(((PendingAttributeStore) receiverName).peek()) && currentId.equals((String) pluginId)) {
                            ((PendingAttributeStore) receiverName).pop();
                        }
                    }
                }

                return true;
            }
            default:
                // Each pass collapses and peeks under the lock, uploads outside it, then pops
                // under it, as mode 2 does for its one batch.
                while (true) {
                    TagGroupChange change;
                    String currentId;

                    synchronized (detectedVersion) {
                        ((PendingTagGroupStore) versionBuffer).collapse();
                        change = (TagGroupChange) ((PendingTagGroupStore) versionBuffer).peek();
                        currentId = (String) pluginId;
                    }

                    // The loop ends with true when StringUtil.isEmpty holds for the identifier or
                    // the queue has no head.
                    if (StringUtil.isEmpty(currentId) || change == null) {
                        return true;
                    }

                    ApiResponse response;
                    try {
                        response = ((TagGroupUploader) receiverName).update(currentId, change);
                    } catch (UploadException exception) {
                        com.urbanairship.a_2.b(exception, "Failed to update tag groups");
                        return false;
                    }

                    com.urbanairship.a_2.a("Updated tag group response: %s", response);
                    if (response.isServerError() || response.isTooManyRequests()) {
                        return false;
                    }

                    // Client errors are popped without notifying listeners, so the loop moves on
                    // instead of resending the same change.
                    if (response.isClientError()) {
                        com.urbanairship.a_2.c("Dropping tag group update %s due to error: %s message: %s", change, response.status, response.responseBody);
                    } else {
                        for (TagGroupUpdateListener listener : (List<TagGroupUpdateListener>) transport) {
                            listener.onTagGroupsUpdated(Collections.singletonList(change));
                        }
                    }

                    synchronized (detectedVersion) {
                        // Same guard as mode 2: only the change just sent is popped, and only if
                        // the identifier is unchanged.
                        if (change.equals(((PendingTagGroupStore) versionBuffer).peek()) && currentId.equals((String) pluginId)) {
                            ((PendingTagGroupStore) versionBuffer).pop();
                        }
                    }
                }
        }
    }
}
