package com.meltavia.speechnotes

import androidx.room.RoomDatabase

/**
 * Room generates the implementation; noteDao is exposed for note queries.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteDao
}
