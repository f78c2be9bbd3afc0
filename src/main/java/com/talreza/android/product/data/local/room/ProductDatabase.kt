/*
 * Abstract Room database with an empty auto-migration spec nested inside.
 */
package com.talreza.android.product.data.local.room

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

abstract class ProductDatabase : RoomDatabase() {
    class ProductDatabaseCallback : AutoMigrationSpec
}
