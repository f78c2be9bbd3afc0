/*
 * Supplies the editor sync service to androidx.startup. create asks the Hilt entry point, looked
 * up from the application context, to fill the lateinit field, then returns that injected
 * instance. No other initializers must run first.
 */
package com.talreza.android.editor.data.startup

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import sync.EditorSyncService
import javax.inject.Inject

class EditorSyncServiceInitializer : Initializer<EditorSyncService> {
    @Inject
    lateinit var editorSyncService: EditorSyncService

    override fun create(context: Context): EditorSyncService {
        // Inject this initializer's fields through the Hilt entry point
        val entryPoint = InitializerEntryPoint::class.java
        // Fails at once if there is no application context, since the entry point lookup needs
        // one.
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(
                applicationContext,
                entryPoint
        ).inject(this)

        return editorSyncService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
