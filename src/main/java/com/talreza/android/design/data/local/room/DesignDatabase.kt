package com.talreza.android.design.data.local.room

import androidx.room.RoomDatabase
import room.DesignDao

/**
 * Abstract: Room builds the subclass that implements getDesignDao.
 */
abstract class DesignDatabase : RoomDatabase() {
    abstract fun getDesignDao(): DesignDao
}
