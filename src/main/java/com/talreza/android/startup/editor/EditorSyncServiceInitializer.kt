/*
 * Hands EditorSyncService to App Startup by having Hilt inject it into this initializer inside
 * create and returning the injected instance. Because dependencies names AirshipInitializer, App
 * Startup initializes that first.
 */
package com.talreza.android.startup.editor

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import com.urbanairship.AirshipInitializer
import dagger.hilt.android.EntryPointAccessors
import app.editor.EditorSyncService
import entrypoint.InitializerEntryPoint
import javax.inject.Inject

class EditorSyncServiceInitializer : BaseInitializer() {

    @Inject
    lateinit var editorSyncService: EditorSyncService

    override fun create(context: Context): EditorSyncService {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        // If applicationContext is null, the line above throws an IllegalStateException with no
        // message, before this lookup runs.
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectEditorSyncService(this)

        return editorSyncService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AirshipInitializer::class.java)
    }

}
