/*
 * Room database with the single Note table at schema version 1, giving access to notes through
 * NoteDao.
 */
package com.meltavia.speechnotes

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Note::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteDao
}
