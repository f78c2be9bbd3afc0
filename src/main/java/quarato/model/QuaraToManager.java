/*
 * Keeps each user's stored tree and its model current and reports tree availability to a listener.
 * Loading reads the stored tree, refreshing it first when it is older than the client-cache limit,
 * and posts an available or unavailable task to the listener bridge's handler. When a tree is
 * available, its model is checked against a freshness limit, and a stale or absent model queues a
 * TreeFetchTask through the executor. pendingModelIds stops a second task from being queued for a
 * user who is already listed. Refreshes dispatch route keys of the form "<userLocalId>_<route>"
 * and delete the cached row. The platform must be an AndroidAppContext.
 */
package quarato.model;

import android.content.ContentValues;

import app.conversation.TreeAvailableTask;
import app.conversation.TreeListenerBridge;
import app.conversation.TreeUnavailableTask;
import app.storage.DataStoreWrapper;
import app.util2.ViewUtils;
import clock.TimeUtils;
import config.ConfigValues;
import database.SqlDatabaseHelper;
import entities.SmartIntentModel;
import entities.SmartIntentTree;
import execution.ExecutionContext;
import logging.Logger;
import payload.RequestBody;
import platform.AndroidAppContext;
import platform.AppContext;
import users.DataStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class QuaraToManager {
    public Set<Long> pendingTreeIds = Collections.synchronizedSet(new HashSet<Long>());
    public Set<Long> pendingModelIds = Collections.synchronizedSet(new HashSet<Long>());
    /**
     * When non-null, this must be a TreeListenerBridge, because both availability callbacks cast
     * it.
     */
    public ConversationMessage listener;
    public ExecutionContext executor;
    public AppContext platform;
    public DataStoreWrapper storage;
    public ScoreRanker scoreRanker;

    /**
     * Casting to AndroidAppContext throws ClassCastException for any other AppContext. Locking the
     * platform lets concurrent constructors see a single DataStoreWrapper, which the ScoreRanker
     * then shares.
     */
    public QuaraToManager(AppContext platform, ExecutionContext executor) {
        this.executor = executor;
        this.platform = platform;
        AndroidAppContext androidPlatform = (AndroidAppContext) platform;
        DataStoreWrapper store;
        // the store is created once and shared through the platform
        synchronized (androidPlatform) {
            if (androidPlatform.quaraToStore == null) {
                androidPlatform.quaraToStore = new DataStoreWrapper(androidPlatform.context, 8);
            }
            store = androidPlatform.quaraToStore;
        }
        this.storage = store;
        this.scoreRanker = new ScoreRanker(store);
    }

    public static RequestBody buildModelRequestBody(QuaraToManager manager, DataStore user, SmartIntentTree tree) {
        // The body is the user params plus "tree_version", set to the tree's version as a string.
        HashMap<String, String> params = ViewUtils.buildUserParams(user);
        params.put("tree_version", String.valueOf(tree.version));
        return new RequestBody(params);
    }

    // the client cache expires after 3 days by default
    public static void refreshModelIfExpired(QuaraToManager manager, DataStore user, SmartIntentTree tree) {
        // Nothing happens when no model is stored for the tree.
        SmartIntentModel model = manager.storage.readSearchModel(tree.localId);
        if (model != null) {
            long refreshedAt = model.refreshedAt;
            // The limit comes from the config key "quaraToClientCache". Because the test is >=, a
            // model stamped exactly at the limit already counts as expired.
            if (TimeUtils.now(manager.platform) - refreshedAt >= ConfigValues.getLong(259200000L, manager.executor.config.values, "quaraToClientCache")) {
                manager.refreshModel(user, tree);
            }
        }
    }

    public static void updateModelRefreshedAt(QuaraToManager manager, long treeLocalId) {
        long now = TimeUtils.now(manager.platform);
        SqlDatabaseHelper dbHelper = (SqlDatabaseHelper) manager.storage.dbHelper;
        // Locking the helper serializes this write with other code synchronized on the same
        // helper. Errors are logged and swallowed, so callers get no signal when the stamp did not
        // change.
        synchronized (dbHelper) {
            ContentValues values = new ContentValues();
            values.put("last_refreshed_at", Long.valueOf(now));
            String[] args = {String.valueOf(treeLocalId)};
            try {
                dbHelper.openHelper.getWritableDatabase().update("si_models_table", values, "tree_local_id = ? ", args);
            } catch (Exception e) {
                Logger.error("Helpshift_SiDB", "Error in updating model refreshedAt", e);
            }
        }
    }

    public static RequestBody buildTreeRequestBody(QuaraToManager manager, DataStore user) {
        HashMap<String, String> params = ViewUtils.buildUserParams(user);
        // Adds the platform id, which again requires an AndroidAppContext.
        params.put("platform_id", ((AndroidAppContext) manager.platform).platformId);
        return new RequestBody(params);
    }

    public static void loadTree(QuaraToManager manager, DataStore user) {
        SmartIntentTree tree = manager.storage.readSearchTree(user);
        // A stored tree goes to onTreeAvailable, which also checks the model. Without one,
        // refreshTree dispatches the tree and model routes before listeners hear that the tree is
        // unavailable.
        if (tree != null) {
            manager.onTreeAvailable(user, tree);
        } else {
            manager.refreshTree(user);
            manager.onTreeUnavailable(user);
        }
    }

    public static void dispatchRouteKey(QuaraToManager manager, String routeKey) {
        ((AndroidAppContext) manager.platform).getDispatcher().dispatch(routeKey);
    }

    public static void loadTreeRefreshingIfExpired(QuaraToManager manager, DataStore user) {
        SmartIntentTree tree = manager.storage.readSearchTree(user);
        boolean deleted = false;
        if (tree != null) {
            long refreshedAt = tree.refreshedAt;
            // Example: under the default limit, a tree refreshed 4 days ago triggers refreshTree,
            // which dispatches both routes and deletes the row.
            if (TimeUtils.now(manager.platform) - refreshedAt >= ConfigValues.getLong(259200000L, manager.executor.config.values, "quaraToClientCache")) {
                deleted = manager.refreshTree(user);
            }
        }
        SmartIntentTree currentTree = null;
        // After a successful delete the re-read is skipped and the tree is reported unavailable.
        // If no refresh happened or the delete returned false, the tree is read again and reported
        // as found.
        if (!deleted) {
            currentTree = manager.storage.readSearchTree(user);
        }
        if (currentTree != null) {
            manager.onTreeAvailable(user, currentTree);
        } else {
            manager.onTreeUnavailable(user);
        }
    }

    public static void updateTreeRefreshedAt(QuaraToManager manager, DataStore user) {
        long now = TimeUtils.now(manager.platform);
        SqlDatabaseHelper dbHelper = (SqlDatabaseHelper) manager.storage.dbHelper;
        synchronized (dbHelper) {
            ContentValues values = new ContentValues();
            values.put("last_refreshed_at", Long.valueOf(now));
            String[] args = {String.valueOf(user.localId)};
            try {
                // This does the same stamped write as updateModelRefreshedAt, but on the tree
                // table, keyed by the user's local id.
                dbHelper.openHelper.getWritableDatabase().update("si_tree_table", values, "user_local_id = ? ", args);
            } catch (Exception e) {
                Logger.error("Helpshift_SiDB", "Error in updating tree refreshedAt", e);
            }
        }
    }

    public final boolean refreshTree(DataStore user) {
        // A null user returns false and dispatches nothing. Both routes are dispatched before the
        // delete, and the delete's result is returned to callers such as
        // loadTreeRefreshingIfExpired.
        if (user == null) return false;
        dispatchRoute(buildRouteKey(user, "smart_intent_tree_route"));
        dispatchRoute(buildRouteKey(user, "smart_intent_model_route"));
        return this.storage.deleteSearchTree(user);
    }

    public final boolean refreshModel(DataStore user, SmartIntentTree tree) {
        if (user == null || tree == null) return false;
        dispatchRoute(buildRouteKey(user, "smart_intent_model_route"));
        // Only the model row for this tree is removed; the stored tree stays.
        return ((SqlDatabaseHelper) this.storage.dbHelper).deleteSearchModel(tree.localId);
    }

    public final String buildRouteKey(DataStore user, String url) {
        Long userLocalId = user.localId;
        // Example: user local id 42 with "smart_intent_tree_route" gives
        // "42_smart_intent_tree_route".
        return userLocalId + "_" + url;
    }

    public final void dispatchRoute(String routeKey) {
        ((AndroidAppContext) this.platform).getDispatcher().dispatch(routeKey);
    }

    public SmartIntentTree getTree(DataStore user) {
        return storage.readSearchTree(user);
    }

    public final void onTreeAvailable(DataStore user, SmartIntentTree tree) {
        Logger.debug("Helpshift_SmartIntDM", "Smart intent tree available", null, null);
        if (this.listener != null) {
            TreeListenerBridge bridge = (TreeListenerBridge) this.listener;
            // Only a listener bound to the same user local id is notified. The task runs on the
            // bridge's handler, not on the caller's thread.
            if (bridge.user.localId.equals(user.localId)) {
                bridge.handler.post(new TreeAvailableTask(bridge, tree));
            }
        }
        // The model check runs whether or not a listener was notified.
        ensureModelFresh(user, tree);
    }

    public final void onTreeUnavailable(DataStore user) {
        Logger.debug("Helpshift_SmartIntDM", "Smart intent tree unavailable", null, null);
        if (this.listener != null) {
            TreeListenerBridge bridge = (TreeListenerBridge) this.listener;
            if (bridge.user.localId.equals(user.localId)) {
                bridge.handler.post(new TreeUnavailableTask(bridge));
            }
        }
    }

    // the model is fresh for 10 minutes by default
    public void ensureModelFresh(final DataStore user, final SmartIntentTree tree) {
        SmartIntentModel model = storage.readSearchModel(tree.localId);
        boolean modelIsFresh = false;
        if (model != null) {
            long refreshedAt = model.refreshedAt;
            long sla = ConfigValues.getLong(600000L, executor.config.values, "quaraToModelSLA");
            // Fresh means younger than "quaraToModelSLA", so a model exactly at the limit is
            // stale.
            if (TimeUtils.now(platform) - refreshedAt < sla) {
                modelIsFresh = true;
            }
        }
        // A missing model counts as stale and is fetched unless this user's local id is already
        // pending; the set is keyed by user, not by tree.
        if (modelIsFresh || pendingModelIds.contains(user.localId)) {
            return;
        }
        // The id is added before the task is queued, so calls that come after this point skip
        // queuing another task.
        pendingModelIds.add(user.localId);
        this.executor.runner.wrap(new TreeFetchTask(this, tree, user)).execute();
    }
}
