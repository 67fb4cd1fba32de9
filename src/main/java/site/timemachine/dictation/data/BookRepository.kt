/*
 * Fetches a subject's textbooks, one book's details and that book's units, using API objects
 * requested from ApiNetManager on each call. Every request runs on the inherited dispatcher
 * through withContext. Book and unit results are wrapped in view items for the UI.
 */
package site.timemachine.dictation.data

import kotlinx.coroutines.withContext
import site.timemachine.dictation.api.ApiNetManager
import site.timemachine.dictation.api.api.BookApi
import site.timemachine.dictation.api.api.LessonApi
import site.timemachine.dictation.api.model.BookItem
import site.timemachine.dictation.ui.model.BookUnitViewItem
import site.timemachine.dictation.ui.model.BookViewItem

object BookRepository : Repository() {

    private fun bookApi() = ApiNetManager.getApi(BookApi::class.java)

    private fun lessonApi() = ApiNetManager.getApi(LessonApi::class.java)

    suspend fun getSubjectBooks(subjectId: Int): List<BookItem> {
        return withContext(dispatcher) {
            // One request with limit 1000; no further pages are fetched here.
            bookApi().getTextbooks(limit = 1000, subjectId = subjectId)
        }
    }

    suspend fun getBookInfo(bookId: Int): BookViewItem {
        return withContext(dispatcher) {
            BookViewItem(bookApi().getBook(bookId = bookId))
        }
    }

    suspend fun getBookUnits(bookId: Int): List<BookUnitViewItem> {
        return withContext(dispatcher) {
            lessonApi().getBookWords(bookId = bookId).map { BookUnitViewItem(it) }
        }
    }
}
