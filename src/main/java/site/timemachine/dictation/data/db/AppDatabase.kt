/*
 * Declares the Room database for tasks and error words and hands out one shared instance per
 * process, built lazily under a lock. A version 2 database is upgraded in place, while a version 1
 * database is dropped and recreated.
 */
package site.timemachine.dictation.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import site.timemachine.dictation.data.db.dao.ErrorWordDao
import site.timemachine.dictation.data.db.dao.TaskDao
import site.timemachine.dictation.data.db.entity.ErrorWordEntity
import site.timemachine.dictation.data.db.entity.TaskEntity

@Database(entities = [TaskEntity::class, ErrorWordEntity::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao
    abstract fun errorWordDao(): ErrorWordDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // Version 2 -> 3: error words get a subject id, defaulting to subject 1
        private val migrations = arrayOf(
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // DEFAULT 1 NOT NULL fills every existing row with 1, so old error words end
                    // up under subject 1.
                    database.execSQL("ALTER TABLE error_words ADD COLUMN subjectId INTEGER DEFAULT 1 NOT NULL;")
                    database.execSQL("CREATE INDEX index_error_words_subjectId ON error_words(subjectId);")
                }
            }
        )

        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second null check stops two threads that both saw null from each building a
                // database.
                INSTANCE ?: Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "timemachine-dictation"
                ).addMigrations(*migrations)
                    .fallbackToDestructiveMigrationFrom(1)
                    .build().also { INSTANCE = it }
            }
        }
    }
}
