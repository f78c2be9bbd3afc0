/*
 * Adds nullable TEXT columns uid and did to the profiles table; rows already present read NULL in
 * both.
 */
package app.migrations;

import android.database.sqlite.SQLiteDatabase;

import db.Migration;

public class AddProfileIdColumns implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws Exception {
        database.execSQL("ALTER TABLE profiles ADD uid TEXT");
        database.execSQL("ALTER TABLE profiles ADD did TEXT");
    }

}
