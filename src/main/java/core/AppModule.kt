package core

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * App-wide basics for the application component. R8 merged the app's modules into classes told
 * apart by [id]; every copy provides the same.
 */
class AppModule(val id: Int) {

    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
