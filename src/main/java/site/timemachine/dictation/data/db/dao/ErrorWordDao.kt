/*
 * Room access for the error_words table: words are written in batches, read back for one subject,
 * and removed by their wordId values.
 */
package site.timemachine.dictation.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import site.timemachine.dictation.data.db.entity.ErrorWordEntity

@Dao
interface ErrorWordDao {
    /**
     * REPLACE only acts on a primary-key clash, and rows built by fromItem have a null id, so
     * inserting the same wordId again adds another row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertErrorWords(words: MutableList<ErrorWordEntity>)

    @Query("SELECT * FROM error_words WHERE subjectId=:subjectId")
    suspend fun getErrorWordList(subjectId: Int): List<ErrorWordEntity>

    /**
     * Removes matching rows in every subject, not just one.
     */
    @Query("DELETE FROM error_words WHERE wordId IN (:wordIds)")
    suspend fun deleteErrorWords(wordIds: List<Int>)

}
