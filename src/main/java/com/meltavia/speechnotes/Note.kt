package com.meltavia.speechnotes

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A note; each write stamps date_modified, which NoteDao orders by, newest first.
 */
@Entity
data class Note(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String = "",
    val content: String = "",
    @ColumnInfo(name = "date_modified") val dateModified: Long = System.currentTimeMillis(),
)
