/*
 * Writes log entries as rows of a single SQLite table and creates that table the first time the
 * file is opened. insert flattens an entry into one row, joining its non-null extras one per line,
 * and writes the row while holding the shared lock.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import extras.LogExtra;
import logging.LogEntry;

/**
 * Log entries in the LOG_MESSAGES table of a SQLite file. Reads and writes hold {@link #lock}.
 */
public class ContextLogStorage implements LogStorage {
    public static final Object lock = new Object();
    public final SQLiteOpenHelper dbHelper;

    public ContextLogStorage(Context context, String fileName) {
        // Schema version 1; onCreate runs only when the file holds no database yet.
        dbHelper = new SQLiteOpenHelper(context, fileName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE LOG_MESSAGES (TIMESTAMP TEXT, LEVEL TEXT, MESSAGE TEXT, STACKTRACE TEXT, EXTRAS TEXT, DEVICE_ID TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public void insert(LogEntry entry, String formattedTime) {
        ContentValues values = new ContentValues();
        values.put("TIMESTAMP", formattedTime);
        values.put("LEVEL", entry.level);
        values.put("MESSAGE", entry.message);
        values.put("STACKTRACE", entry.tag);
        StringBuilder text = new StringBuilder();
        if (entry.extras != null) {
            for (LogExtra extra : entry.extras) {
                // Null extras are skipped and each other extra ends with a newline, so two extras
                // give "a\nb\n" and none gives an empty string.
                if (extra != null) text.append(extra.describe()).append('\n');
            }
        }
        values.put("EXTRAS", text.toString());
        values.put("DEVICE_ID", entry.deviceId);
        // The lock is static, so every instance in the process serializes its writes on it, even
        // when the instances use different files.
        synchronized (lock) {
            dbHelper.getWritableDatabase().insert("LOG_MESSAGES", null, values);
        }
    }
}
