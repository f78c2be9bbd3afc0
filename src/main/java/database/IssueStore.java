/*
 * Stores the conversations known on this device as rows of the issues table in a SQLite database
 * at schema version 1. read queries rows in local_id order and maps each one to a
 * ConversationData. readConversation returns the first match and readForUser returns all of a
 * user's rows. save inserts a new row or updates an existing one, depending on whether the object
 * already has a local id.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.ConversationData;

/**
 * The conversations known on this device (ids, owner and read state), in the issues table of
 * the support database; messages come from the server.
 */
public class IssueStore extends SQLiteOpenHelper {
    public static final String DB_NAME = "__hs_support.db";

    public IssueStore(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // local_id is assigned by SQLite and is the key that save uses later for updates. The
        // counts start at 0 when no value is given.
        db.execSQL("CREATE TABLE issues (local_id INTEGER PRIMARY KEY AUTOINCREMENT, server_id TEXT, pre_conv_server_id TEXT, user_id TEXT, admin_count INTEGER DEFAULT 0, read_count INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The first conversation matching the selection, or null. */
    public ConversationData readConversation(String selection, String[] args) {
        List<ConversationData> found = read(selection, args);
        // Rows are sorted by local_id, so when several rows match, the one inserted first is
        // returned.
        return found.isEmpty() ? null : found.get(0);
    }

    public List<ConversationData> readForUser(String userId) {
        return read("user_id = ?", new String[]{userId});
    }

    private List<ConversationData> read(String selection, String[] args) {
        List<ConversationData> result = new ArrayList<>();
        // try-with-resources closes the cursor even when a missing column makes
        // getColumnIndexOrThrow throw.
        try (Cursor c = getReadableDatabase().query("issues", null, selection, args, null, null, "local_id")) {
            while (c.moveToNext()) {
                ConversationData data = new ConversationData();
                data.localId = c.getLong(c.getColumnIndexOrThrow("local_id"));
                data.setServerId(c.getString(c.getColumnIndexOrThrow("server_id")));
                data.preIssueId = c.getString(c.getColumnIndexOrThrow("pre_conv_server_id"));
                data.userId = c.getString(c.getColumnIndexOrThrow("user_id"));
                data.adminCount = c.getInt(c.getColumnIndexOrThrow("admin_count"));
                data.readCount = c.getInt(c.getColumnIndexOrThrow("read_count"));
                result.add(data);
            }
        }
        return result;
    }

    /** Inserts the conversation when it has no local id yet, else updates its row. */
    public synchronized void save(ConversationData data) {
        ContentValues values = new ContentValues();
        values.put("server_id", data.serverId);
        values.put("pre_conv_server_id", data.preIssueId);
        values.put("user_id", data.userId);
        values.put("admin_count", data.adminCount);
        values.put("read_count", data.readCount);
        // A null localId marks an unsaved conversation. insert returns the new row id (or -1 if
        // the insert fails) and stores it on the object, so a second save of the same object
        // updates that row instead of adding another. For example, the first save stores id 5, and
        // the next save updates the row where local_id = 5.
        if (data.localId == null) {
            data.localId = getWritableDatabase().insert("issues", null, values);
        } else {
            getWritableDatabase().update("issues", values, "local_id = ?", new String[]{String.valueOf(data.localId)});
        }
    }
}
