/*
 * Declares the Room database for RoomDesign rows at schema version 1, and Room implements
 * getDesignDao.
 */
package com.talreza.android.design.data.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.room.design.RoomDesign
import room.DesignDao

@Database(entities = [RoomDesign::class], version = 1)
abstract class DesignDatabase : RoomDatabase() {
    abstract fun getDesignDao(): DesignDao
}
