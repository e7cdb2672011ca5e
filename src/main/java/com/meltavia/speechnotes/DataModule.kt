/*
 * Hilt module for the app-wide singleton scope that builds one Room database and seeds it with a
 * starter note. Providing the database starts a background coroutine that inserts that note if the
 * table is empty.
 */
package com.meltavia.speechnotes

import android.app.Application
import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    @Provides
    @Singleton
    fun providesRoomDatabase(app: Application): AppDatabase {
        // Room creates the database file under this name; on a schema version change with no
        // migration, the tables are dropped and rebuilt, losing stored notes.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "ApplicationBD")
            .fallbackToDestructiveMigration()
            .build()
        // Seeding runs in a launched coroutine, so the database is returned before the insert
        // finishes and early reads may still see no notes.
        initLists(db, app)
        return db
    }

    @Singleton
    fun provideContext(app: Application): Context = app

    // Seeds the database with a first empty note when there are none yet
    private fun initLists(db: AppDatabase, app: Application) {
        GlobalScope.launch {
            if (db.noteDao().getAllTasks().isEmpty()) {
                db.noteDao().insertTask(Note(0, app.getString(R.string.new_note, 0), ""))
            }
        }
    }
}
