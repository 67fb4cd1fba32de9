/*
 * Singleton that loads the subject list from BookApi on the repository dispatcher.
 */
package site.timemachine.dictation.data

import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.BookApi
import site.timemachine.dictation.api.model.SubjectItem

object SubjectRepository : Repository() {

    /**
     * Looks up the API on each call.
     */
    private fun bookApi(): BookApi = ApiNetManager.getApi(BookApi::class.java)

    suspend fun getSubjectList(): List<SubjectItem> = dispatch { bookApi().getSubjects() }
}
