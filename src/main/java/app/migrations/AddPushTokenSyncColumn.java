/*
 * Adds a nullable INTEGER column push_token_sync to the profiles table; rows already present read
 * NULL there.
 */
package app.migrations;

import android.database.sqlite.SQLiteDatabase;

import db.Migration;

public class AddPushTokenSyncColumn implements Migration {

  @Override
  public void migrate(SQLiteDatabase database) throws Exception {
    database.execSQL("ALTER TABLE profiles ADD push_token_sync INTEGER");
  }

}
