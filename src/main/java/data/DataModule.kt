package data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Storage for the application component. R8 merged the app's modules into classes told apart by
 * [id]; every copy provides the same.
 */
class DataModule(val id: Int) {

    fun <T : RoomDatabase> provideDatabase(context: Context, database: Class<T>, name: String): T =
        Room.databaseBuilder(context, database, name).build()
}
