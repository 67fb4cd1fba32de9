/*
 * Room access for the tasks table, keyed by the string taskId. Tasks are upserted, updated or
 * deleted, listed by finished state newest first, or fetched singly.
 */
package site.timemachine.dictation.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import site.timemachine.dictation.data.db.entity.TaskEntity

@Dao
interface TaskDao {
    /**
     * A task whose taskId already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTasks(vararg tasks: TaskEntity)

    @Update
    suspend fun updateTask(task: TaskEntity)

    @Delete
    suspend fun deleteTasks(vararg task: TaskEntity)

    /**
     * createAt holds epoch milliseconds, so DESC lists the newest tasks first.
     */
    @Query("SELECT * FROM tasks WHERE finished=:finished ORDER BY createAt DESC")
    suspend fun queryTaskListByFinishState(finished: Boolean): List<TaskEntity>

    /**
     * Returns null when no row has this taskId.
     */
    @Query("SELECT * FROM tasks WHERE taskId=:id LIMIT 1")
    suspend fun queryTaskById(id: String): TaskEntity?
}
