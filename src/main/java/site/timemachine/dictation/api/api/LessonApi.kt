/*
 * Declares Retrofit endpoints for lesson content: the lessons of a book, the words of a lesson,
 * and every word of a book as UnitWordItem entries. The lessons and lesson_words calls take paging
 * and optional filters as query parameters. The book words call addresses one book by path and
 * sends no paging parameters. Each endpoint has a WithResponse twin that returns the raw Response
 * rather than throwing on a non-2xx status.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import site.timemachine.dictation.api.model.LessonItem
import site.timemachine.dictation.api.model.LessonWordItem
import site.timemachine.dictation.api.model.UnitWordItem

interface LessonApi {

    /**
     * 课列表
     *
     * @return [List] of [LessonItem]
     */
    @GET("lessons")
    suspend fun getLessons(
        @Header("Authorization") authorization: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("book_id") bookId: Int? = null
    ): List<LessonItem>

    /**
     * When bookId is null, book_id is left out of the query, so the client does not narrow the
     * request to one book.
     */
    @GET("lessons")
    suspend fun getLessonsWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("book_id") bookId: Int? = null
    ): Response<List<LessonItem>>

    /**
     * 课词列表
     *
     * @return [List] of [LessonWordItem]
     */
    @GET("lesson_words")
    suspend fun getLessonWords(
        @Header("Authorization") authorization: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("lesson_id") lessonId: Int? = null,
        @Query("main_type") mainType: String? = null,
        @Query("word_type") wordType: String? = null
    ): List<LessonWordItem>

    /**
     * mainType and wordType are sent as free-form strings, and any that are null are dropped from
     * the query string.
     */
    @GET("lesson_words")
    suspend fun getLessonWordsWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("lesson_id") lessonId: Int? = null,
        @Query("main_type") mainType: String? = null,
        @Query("word_type") wordType: String? = null
    ): Response<List<LessonWordItem>>

    /**
     * 课本下的所有词
     *
     * @param bookId 教科书ID
     * @return [List] of [UnitWordItem]
     */
    @GET("book/{book_id}/words")
    suspend fun getBookWords(
        @Header("Authorization") authorization: String? = null,
        @Path("book_id") bookId: Int
    ): List<UnitWordItem>

    @GET("book/{book_id}/words")
    suspend fun getBookWordsWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Path("book_id") bookId: Int
    ): Response<List<UnitWordItem>>

}
