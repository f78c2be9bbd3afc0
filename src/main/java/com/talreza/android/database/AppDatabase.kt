/*
 * Declares a Room database with four repository accessors, for templates, editor objects, layers
 * and assets, which a concrete implementation supplies.
 */
package com.talreza.android.database

import androidx.room.RoomDatabase
import app.product3.AssetRepository
import app.product3.EditorObjectRepository
import app.product3.LayerRepository
import app.product3.TemplateRepository

abstract class AppDatabase : RoomDatabase() {

    abstract fun templateRepository(): TemplateRepository
    abstract fun editorObjectRepository(): EditorObjectRepository
    abstract fun layerRepository(): LayerRepository
    abstract fun assetRepository(): AssetRepository
}
