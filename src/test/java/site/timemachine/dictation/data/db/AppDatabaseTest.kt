/*
 * Checks the app database on a fresh install. It saves, queries and deletes tasks and error words,
 * and opens a database written at schema version 2, whose error words must survive the upgrade.
 * Before each test the singleton is cleared, so getInstance opens the file for the current
 * context.
 */
package site.timemachine.dictation.data.db

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import site.timemachine.dictation.TestApp
import site.timemachine.dictation.api.model.TaskItem
import site.timemachine.dictation.api.model.WordItem
import site.timemachine.dictation.data.db.entity.ErrorWordEntity
import site.timemachine.dictation.data.db.entity.TaskEntity

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * One word shared by both tests, so an error word can be checked by its ID 7 and its text.
     */
    private val word = WordItem(id = 7, word = "天", wordVoiceUrl = "v")

    /** Each test is a new install; the singleton of an earlier one is dropped. */
    @Before
    fun newProcess() = AppDatabase::class.java.getDeclaredField("INSTANCE").run {
        // Reflection reaches the static field. Setting it to null makes the next getInstance build
        // a new database instead of reusing one bound to an earlier test's context.
        isAccessible = true
        set(null, null)
    }

    @Test
    fun tasksAndErrorWordsAreSavedReadAndDeleted() = runBlocking {
        val db = AppDatabase.getInstance(TestApp.context)
        val task = TaskEntity.fromItem(TaskItem(taskId = "a", isFinished = true, createdAt = "2022-05-01T08:00:00+08:00"))
        // Only task a is finished, so the finished query must return a alone, while b shows that
        // the filter drops unfinished tasks.
        db.taskDao().insertTasks(task, TaskEntity.fromItem(TaskItem(taskId = "b")))
        assertEquals(listOf("a"), db.taskDao().queryTaskListByFinishState(true).map { it.taskId })
        db.taskDao().deleteTasks(task)
        assertNull(db.taskDao().queryTaskById("a"))

        // The word is saved under 2 and listed under 2. Deleting by word ID 7 leaves that list
        // empty.
        db.errorWordDao().insertErrorWords(mutableListOf(ErrorWordEntity.fromItem(word, 2)))
        assertEquals(listOf("天"), db.errorWordDao().getErrorWordList(2).map { it.toWordViewItem().response.word })
        db.errorWordDao().deleteErrorWords(listOf(7))
        assertEquals(0, db.errorWordDao().getErrorWordList(2).size)
    }

    @Test
    fun aVersionTwoDatabaseKeepsItsErrorWordsThroughTheMigration() = runBlocking {
        // Writes the database file by hand with the two tables as shown, one error word under 1,
        // and the version set to 2. getInstance must then upgrade this file instead of creating a
        // new one.
        SQLiteDatabase.openOrCreateDatabase(TestApp.context.getDatabasePath("timemachine-dictation").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE `tasks` (`taskId` TEXT NOT NULL, `createAt` INTEGER NOT NULL, `finishedAt` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `payload` TEXT NOT NULL, PRIMARY KEY(`taskId`))")
            execSQL("CREATE TABLE `error_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wordId` INTEGER NOT NULL, `word` TEXT NOT NULL, `payload` TEXT NOT NULL)")
            // The payload comes from the current ErrorWordEntity for the word under 1, so the row
            // matches what the entity itself would store.
            execSQL("INSERT INTO error_words (wordId, word, payload) VALUES (?, ?, ?)", arrayOf(7, "天", ErrorWordEntity.fromItem(word, 1).payload))
            version = 2
            close()
        }
        // After the upgrade, the list under 1 must still hold word ID 7.
        assertEquals(listOf(7), AppDatabase.getInstance(TestApp.context).errorWordDao().getErrorWordList(1).map { it.wordId })
    }
}
