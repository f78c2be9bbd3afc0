/*
 * Wraps one delegate object whose type is fixed by the constructor used, and offers methods for
 * several unrelated stores over it: overlay drawable and view edits, a keyed map of event states,
 * SQLite reads and writes on tree, model and URL metadata tables, and turning a loader's cursor
 * into a string map. Each method casts the delegate to the type it expects, so it only works on an
 * instance built by the matching constructor. The table methods open a cursor, use at most its
 * first row and close it in a finally block.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOverlay;

import d8.l2_2;
import d8.n2_2;

import app.editor.util.x_2;

import f5.c0_2;

import g5.d_2;
import g5.j_2;
import g5.t_2;
import g5.u_2;

import g9.l_2;

import app.network.h_2;

import app.support.a3_2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import mc.c_2;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import qr.k_2;

import ra.l0_2;

public class DataStoreWrapper implements n2_2, l_2 {
    /**
     * Holds an overlay (kinds 1 and 5), a state HashMap (kind 3), a LinkedHashMap (kind 9), a
     * database helper (kind 8 gets the shared singleton, other Context kinds a new helper), or the
     * object passed in.
     */
    public Object delegate;
    public static DataStoreWrapper instance;
    // Tells which kind of object the delegate holds and which branch the overlay methods take.
    public final int kind;

    public DataStoreWrapper(k_2 networkDatabaseHelper) {
        this.kind = 10;
        this.delegate = networkDatabaseHelper;
    }

    public DataStoreWrapper(WebkitToCompatConverterBoundaryInterface converterBoundaryInterface) {
        this.kind = 2;
        this.delegate = converterBoundaryInterface;
    }

    public DataStoreWrapper(kc.c_2 hSBaseClickEventDataStoreImpl) {
        this.kind = 6;
        this.delegate = hSBaseClickEventDataStoreImpl;
    }

    /**
     * Type 8 reuses one process-wide helper, created lazily under a lock on its class so two
     * threads cannot each build one; any other type gets its own new helper.
     */
    public DataStoreWrapper(Context context, int type) {
        this.kind = type;
        if (type != 8) {
            this.delegate = new HelpshiftDbHelper(context, new l0_2(1), 0);
            return;
        }
        synchronized (oe.a_2.class) {
            if (oe.a_2.b == null) {
                oe.a_2.b = new oe.a_2(context);
            }
            this.delegate = oe.a_2.b;
        }
    }

    public DataStoreWrapper(l2_2 loader) {
        this.kind = 4;
        this.delegate = loader;
    }

    public DataStoreWrapper(lg.a_2 refRepository) {
        this.kind = 7;
        this.delegate = refRepository;
    }

    public DataStoreWrapper(ViewGroup viewGroup) {
        this.kind = 1;
        this.delegate = viewGroup.getOverlay();
    }

    public DataStoreWrapper(View view) {
        this.kind = 5;
        this.delegate = view.getOverlay();
    }

    /**
     * The capacity is sized so that initialCapacity entries fit under the default 0.75 load factor
     * without a resize, e.g. 12 gives 12 / 0.75 + 1 = 17, and 2 gives 3. Values from 2^30 up are
     * capped at Integer.MAX_VALUE; negatives below -1 stay negative and make LinkedHashMap throw.
     */
    public DataStoreWrapper(int initialCapacity) {
        this.kind = 9;
        this.delegate = new LinkedHashMap(initialCapacity < 3 ? initialCapacity + 1
                : initialCapacity < 1073741824 ? (int) ((float) initialCapacity / 0.75f + 1.0f)
                : Integer.MAX_VALUE);
    }

    public DataStoreWrapper() {
        this.kind = 3;
        this.delegate = new HashMap();
    }

    /**
     * Kind 1 holds a ViewGroupOverlay and kind 5 a ViewOverlay; every other kind falls to the
     * ViewOverlay cast and fails with ClassCastException.
     */
    public void addDrawable(Drawable drawable) {
        switch (kind) {
            case 1:
                ((ViewGroupOverlay) this.delegate).add(drawable);
                break;
            default:
                ((ViewOverlay) this.delegate).add(drawable);
        }
    }

    /**
     * Each key's state comes from getOrCreateState, and its events are applied in list order; keys
     * whose state cannot be created are skipped with their events dropped.
     */
    public synchronized void distributeEvents(t_2 eventsToHandle) {
        Set<Map.Entry<g5.a_2, List<d_2>>> entrySet = null;
        if (!a6.a_2.b(eventsToHandle)) {
            try {
                entrySet = eventsToHandle.a.entrySet();
                br.l_2.d(entrySet, "events.entries");
            } catch (Throwable throwable) {
                a6.a_2.a(throwable, eventsToHandle);
            }
        }
        for (Map.Entry entry : entrySet) {
            u_2 stateToChange = this.getOrCreateState((g5.a_2) entry.getKey());
            if (stateToChange != null) {
                for (d_2 eventToApply: (List<d_2>) entry.getValue()) {
                    stateToChange.a(eventToApply);
                }
            }
        }
    }

    /**
     * A null last_fetch_ts column yields a timestamp of 0 rather than failing.
     */
    public h_2 readUrlMetadata(Cursor cursor) {
        String rUrl = cursor.getString(cursor.getColumnIndex("url"));
        String rEtag = cursor.getString(cursor.getColumnIndex("etag"));
        int rTimestampIndex = cursor.getColumnIndex("last_fetch_ts");
        long rTimestamp = 0;

        if (!cursor.isNull(rTimestampIndex)) {
            rTimestamp = cursor.getLong(rTimestampIndex);
        }

        boolean rIsLoadSuccess = a3_2.B(cursor, "is_last_fetch_success", false);
        return new h_2(rUrl, rEtag, rTimestamp, rIsLoadSuccess);
    }

    /**
     * Holds the helper's lock so no other wrapper on the shared helper edits the tables mid-way.
     * The tree row is looked up by user id, and e runs only when g returns true, so the result is
     * true only when both return true; no row, a false step or an exception gives false.
     */
    public boolean deleteSearchTree(c_2 quaraToTree) {
        oe.a_2 sqlDatabaseHelper = (oe.a_2) this.delegate;
        synchronized (sqlDatabaseHelper) {
            Cursor cursor = null;
            boolean isDeleted = false;
            String whereArgs [] = new String[]{String.valueOf(quaraToTree.a)};
            try {
                cursor = sqlDatabaseHelper.a.getReadableDatabase().query("si_tree_table", null, "user_local_id = ? ", whereArgs, null, null, null);
                if (cursor.moveToFirst()) {
                    long treeId = cursor.getLong(cursor.getColumnIndex("local_id"));
                    isDeleted = sqlDatabaseHelper.g(treeId);
                    if (isDeleted) {
                        isDeleted = sqlDatabaseHelper.e(treeId);
                    }
                }
            } catch (Exception e) {
                o9.h_2.f("Helpshift_SiDB", "Error in deleting the tree and model", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return isDeleted;
        }
    }

    public synchronized g5.u_2 getStateByKey(g5.a_2 accessTokenAppIdPair) {
        br.l_2.e(accessTokenAppIdPair, "accessTokenAppIdPair");
        return (g5.u_2) ((HashMap) delegate).get(accessTokenAppIdPair);
    }

    /**
     * Sums the size of each state's c collection, taking each state's own lock inside this
     * object's lock; a state that fails the a6 check or throws counts as zero.
     */
    public synchronized int getEventCount() {
        int numEvents = 0;
        for (g5.u_2 state : (Collection<g5.u_2>) ((HashMap) this.delegate).values()) {
            int eventCount = 0;
            synchronized (state) {
                if (!a6.a_2.b(state)) {
                    try {
                        eventCount = state.c.size();
                    } catch (Throwable throwable) {
                        a6.a_2.a(throwable, state);
                    }
                }
            }
            numEvents += eventCount;
        }
        return numEvents;
    }

    /**
     * Takes the first model row for the tree id and builds it with the helper's b; no row or any
     * exception (logged) gives null.
     */
    public he.a_2 readSearchModel(long treeId) {
        he.a_2 quaraToModel = null;
        oe.a_2 sqlDatabaseHelper = (oe.a_2) this.delegate;
        Objects.requireNonNull(sqlDatabaseHelper);
        String[] whereArgs = new String[]{String.valueOf(treeId)};
        Cursor cursor = null;
        try {
            cursor = sqlDatabaseHelper.a.getReadableDatabase().query("si_models_table", null, "tree_local_id = ? ", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                quaraToModel = sqlDatabaseHelper.b(cursor);
            }
        } catch (Exception e) {
            o9.h_2.f("Helpshift_SiDB", "Error in reading the search model ",
                    e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return quaraToModel;
    }

    /**
     * When no state is stored, one is built from identifiers read through the application context;
     * if they are null, null is returned and nothing is stored. An existing state is put back
     * unchanged.
     */
    public synchronized g5.u_2 getOrCreateState(g5.a_2 accessTokenAppIdPair) {
        g5.u_2 state = (u_2) ((HashMap) this.delegate).get(accessTokenAppIdPair);
        if (state == null) {
            c0_2 applicationContext = c0_2.a;
            Context context = c0_2.a();
            com.facebook.internal.a_2 attributionIdentifiers = com.facebook.internal.a_2.c(context);
            if (attributionIdentifiers != null) {
                state = new g5.u_2(attributionIdentifiers, j_2.a(context));
            }
        }
        if (state == null) {
            return null;
        }
        ((HashMap) this.delegate).put(accessTokenAppIdPair, state);
        return state;
    }

    /**
     * Finds the tree row by user id, then passes the cursor and the value built by a from
     * i(treeId) to the helper's d; no row or an error gives null.
     */
    public he.c_2 readSearchTree(c_2 quaraToNestedTree) {
        he.c_2 quaraToTree = null;
        oe.a_2 sqlDatabaseHelper = (oe.a_2) this.delegate;
        long userLocalId = quaraToNestedTree.a;
        Objects.requireNonNull(sqlDatabaseHelper);
        String[] whereArgs = new String[]{String.valueOf(userLocalId)};
        Cursor cursor = null;
        try {
            cursor = sqlDatabaseHelper.a.getReadableDatabase().query("si_tree_table", null, "user_local_id = ? ", whereArgs, null, null, null);
            if (cursor.moveToFirst()) {
                long treeId = cursor.getLong(cursor.getColumnIndex("local_id"));
                quaraToTree = sqlDatabaseHelper.d(cursor, sqlDatabaseHelper.a(sqlDatabaseHelper.i(treeId)));
            }
        } catch (Exception e) {
            o9.h_2.f("Helpshift_SiDB", "Error in reading smart intent tree", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return quaraToTree;
    }

    /**
     * j receives the row built by m plus the table name, and -1 from it means no row id. True only
     * when the id is valid and x_2.p is false on l's result; when p is true, f(rowId) runs and
     * false is returned.
     */
    public boolean deleteModel(long treeId, he.a_2 quaraToModel) {
        oe.a_2 sqlDatabaseHelper = (oe.a_2) this.delegate;
        boolean isDeleted;
        synchronized (sqlDatabaseHelper) {
            long rowId = sqlDatabaseHelper.j(sqlDatabaseHelper.m(treeId, quaraToModel), "si_models_table");
            isDeleted = false;
            if (rowId != -1) {
                if (x_2.p(sqlDatabaseHelper.l(rowId, quaraToModel.g))) {
                    sqlDatabaseHelper.f(rowId);
                } else {
                    isDeleted = true;
                }
            }
        }
        return isDeleted;
    }

    /**
     * Same pattern as deleteModel on the tree table: n builds the row, k works on the row id and
     * the value from h, and when x_2.p is true g(rowId) runs and the result is false.
     */
    public boolean deleteTree(c_2 quaraToNestedTree, he.c_2 quaraToTree) {
        oe.a_2 sqlDatabaseHelper = (oe.a_2) this.delegate;
        boolean isDeleted;
        synchronized (sqlDatabaseHelper) {
            long rowId = sqlDatabaseHelper.j(sqlDatabaseHelper.n(quaraToTree, quaraToNestedTree), "si_tree_table");
            isDeleted = false;
            if (rowId != -1) {
                if (x_2.p(sqlDatabaseHelper.k(rowId, sqlDatabaseHelper.h(quaraToTree.l)))) {
                    sqlDatabaseHelper.g(rowId);
                } else {
                    isDeleted = true;
                }
            }
        }
        return isDeleted;
    }

    /**
     * Returns HashMap's live key view, not a copy, so later map changes show through and reading
     * it happens outside this lock.
     */
    public synchronized Set<g5.a_2> getStateKeys() {
        Set<g5.a_2> keys;
        keys = ((HashMap) this.delegate).keySet();
        br.l_2.d(keys, "stateMap.keys");
        return keys;
    }

    /**
     * Only the first row for the URL is read; no row or an exception (logged) returns null.
     */
    public synchronized h_2 readMetadataByUrl(String url) {
        Object value = null;
        String selectionArgs [] = new String[]{url};
        Cursor cursor = null;
        try {
            cursor = ((HelpshiftDbHelper) this.delegate).getReadableDatabase().query("hs_url_metadata_table", null, "url = ? ", selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                value = this.readUrlMetadata(cursor);
            }
        } catch (Exception e) {
            o9.h_2.e("Helpshift_NetworkDB", "error in reading the metadata of url");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return (h_2) value;
    }

    public void removeDrawable(Drawable drawable) {
        switch (kind) {
            case 1:
                ((ViewGroupOverlay) this.delegate).remove(drawable);
                break;
            default:
                ((ViewOverlay) this.delegate).remove(drawable);
        }
    }

    /**
     * Only a kind 1 instance holds a ViewGroupOverlay; on any other this cast throws.
     */
    public void removeView(View view) {
        ((ViewGroupOverlay) this.delegate).remove(view);
    }

    /**
     * True only when at least one row with this URL was updated; an exception is logged and gives
     * false.
     */
    public synchronized boolean updateMetadata(String url, ContentValues values) {
        String[] whereArgs = new String[]{url};
        int affectedColumns = 0;
        try {
            affectedColumns = ((HelpshiftDbHelper) this.delegate).getWritableDatabase().update("hs_url_metadata_table", values, "url = ?", whereArgs);
        } catch (Exception e) {
            o9.h_2.e("Helpshift_NetworkDB", "Error in updating the metadata of url");
        }
        return affectedColumns > 0;
    }

    /**
     * A null cursor or zero rows returns an immutable empty map. Up to 256 rows go into t.a_2
     * sized to the count; more use a HashMap with load factor 1.0 so count entries fit without a
     * resize. Column 0 is the key and column 1 the value, so a repeated key keeps its last row.
     * The cursor is closed in finally, including on the zero-row return.
     */
    @Override
    public Object zza() {
        Map map;
        l2_2 loader = (l2_2) this.delegate;
        Cursor query = loader.a.query(loader.b, l2_2.h, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            if (count <= 256) {
                map = new t.a_2(count);
            } else {
                map = new HashMap(count, 1.0f);
            }
            while (query.moveToNext()) {
                map.put(query.getString(0), query.getString(1));
            }
            return map;
        } finally {
            query.close();
        }
    }
}
