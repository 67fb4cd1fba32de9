/*
 * Declares Retrofit endpoints that read textbook catalogue data: one book by ID, the grade,
 * publisher and subject lists, and a filtered, paged textbook list. Every endpoint appears twice
 * with the same HTTP verb, path and parameters. The plain variant returns the decoded body and
 * lets Retrofit throw on a non-2xx status. The WithResponse variant wraps the body in Response, so
 * the caller reads the status code and error body itself. All calls are suspend functions, and
 * each takes an optional Authorization header that Retrofit leaves out when it is null.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import site.timemachine.dictation.api.model.BookItem
import site.timemachine.dictation.api.model.GradeItem
import site.timemachine.dictation.api.model.PublisherItem
import site.timemachine.dictation.api.model.SubjectItem

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL, including any
 * path segment the base URL ends with.
 */
interface BookApi {

    /**
     * 课本
     *
     * @param bookId 教科书ID
     * @return [BookItem]
     */
    @GET("book/{book_id}")
    suspend fun getBook(
        @Header("Authorization") authorization: String? = null,
        @Path("book_id") bookId: Int,
        @Query("limit") limit: Int? = null
    ): BookItem

    /**
     * Sends the same request as getBook; the limit query is left out of the URL when it is null.
     */
    @GET("book/{book_id}")
    suspend fun getBookWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Path("book_id") bookId: Int,
        @Query("limit") limit: Int? = null
    ): Response<BookItem>

    /**
     * 年级
     *
     * @return [List] of [GradeItem]
     */
    @GET("grades")
    suspend fun getGrades(
        @Header("Authorization") authorization: String? = null
    ): List<GradeItem>

    @GET("grades")
    suspend fun getGradesWithResponse(
        @Header("Authorization") authorization: String? = null
    ): Response<List<GradeItem>>

    /**
     * 出版商
     *
     * @return [List] of [PublisherItem]
     */
    @GET("publishers")
    suspend fun getPublishers(
        @Header("Authorization") authorization: String? = null
    ): List<PublisherItem>

    @GET("publishers")
    suspend fun getPublishersWithResponse(
        @Header("Authorization") authorization: String? = null
    ): Response<List<PublisherItem>>

    /**
     * 学科
     *
     * @return [List] of [SubjectItem]
     */
    @GET("subjects")
    suspend fun getSubjects(
        @Header("Authorization") authorization: String? = null
    ): List<SubjectItem>

    @GET("subjects")
    suspend fun getSubjectsWithResponse(
        @Header("Authorization") authorization: String? = null
    ): Response<List<SubjectItem>>

    /**
     * 教科书列表
     *
     * @return [List] of [BookItem]
     */
    @GET("textbooks")
    suspend fun getTextbooks(
        @Header("Authorization") authorization: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("publisher_id") publisherId: Int? = null,
        @Query("subject_id") subjectId: Int? = null,
        @Query("grade_id") gradeId: Int? = null,
        @Query("name") name: String? = null,
    ): List<BookItem>

    /**
     * Each null filter is dropped from the query string. For example, a call with only page and
     * limit lists textbooks without narrowing them by publisher, subject, grade or name.
     */
    @GET("textbooks")
    suspend fun getTextbooksWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("publisher_id") publisherId: Int? = null,
        @Query("subject_id") subjectId: Int? = null,
        @Query("grade_id") gradeId: Int? = null,
        @Query("name") name: String? = null,
    ): Response<List<BookItem>>
}
