/*
 * Room data access for Note rows. It inserts or replaces notes and deletes them. It reads every
 * note ordered by date_modified, newest first, either once or as observable LiveData.
 */
package com.meltavia.speechnotes

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NoteDao {
    /**
     * Returns the row id. A row with a conflicting key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: Note):Long

    @Query("SELECT * FROM Note ORDER BY date_modified DESC")
    fun getAllTasksLive(): LiveData<List<Note>>

    @Query("SELECT * FROM Note ORDER BY date_modified DESC")
    suspend fun getAllTasks(): List<Note>

    @Delete
    suspend fun deleteTask(task: Note)
}
