/*
 * Declares Retrofit suspend endpoints for reading, creating, updating, resetting and deleting
 * tasks, listing a user's tasks, and recording or fetching error words. The endpoints come in
 * pairs: the plain method returns the decoded body and throws on a non-2xx status, whereas its
 * WithResponse twin returns Retrofit's Response so callers can inspect the code and error body.
 * Paths are relative, so they resolve against the Retrofit base URL. An Authorization header left
 * null is omitted from the request rather than sent empty.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import site.timemachine.dictation.api.model.Success
import site.timemachine.dictation.api.model.TaskItem
import site.timemachine.dictation.api.model.TaskRequest
import site.timemachine.dictation.api.model.TaskUpdateRequest
import site.timemachine.dictation.api.model.WordIdsRequest
import site.timemachine.dictation.api.model.WordItem

interface TaskApi {
    /**
     * Path values such as taskId are URL-encoded by Retrofit before substitution, and because they
     * are non-null they must always be supplied.
     */
    @DELETE("task/{task_id}")
    suspend fun deleteTask(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String): Success

    @DELETE("task/{task_id}")
    suspend fun deleteTaskWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String): Response<Success>

    /**
     * Only uid and errorCount are mandatory; page, limit and subjectId are dropped from the query
     * string when null, so uid="u1" with errorCount=2 sends just ?uid=u1&error_count=2.
     */
    @GET("common/action/dic_get_uid_error_word")
    suspend fun getCommonActionDicGetUidErrorWord(@Query("page") page: Int? = null, @Query("limit") limit: Int? = null, @Query("subject_id") subjectId: Int? = null, @Header("Authorization") authorization: String? = null, @Query("uid") uid: String, @Query("error_count") errorCount: Int): List<WordItem>

    @GET("common/action/dic_get_uid_error_word")
    suspend fun getCommonActionDicGetUidErrorWordWithResponse(@Query("page") page: Int? = null, @Query("limit") limit: Int? = null, @Query("subject_id") subjectId: Int? = null, @Header("Authorization") authorization: String? = null, @Query("uid") uid: String, @Query("error_count") errorCount: Int): Response<List<WordItem>>

    @GET("task/{task_id}")
    suspend fun getTask(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String): TaskItem

    @GET("task/{task_id}")
    suspend fun getTaskWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String): Response<TaskItem>

    /**
     * isFinished is sent as the text true or false, and leaving it null omits the filter entirely.
     */
    @GET("user/{uid}/tasks")
    suspend fun getUserTasks(@retrofit2.http.Path("uid") uid: String, @Query("page") page: Int? = null, @Query("limit") limit: Int? = null, @Header("Authorization") authorization: String? = null, @Query("is_finished") isFinished: Boolean? = null): List<TaskItem>

    @GET("user/{uid}/tasks")
    suspend fun getUserTasksWithResponse(@retrofit2.http.Path("uid") uid: String, @Query("page") page: Int? = null, @Query("limit") limit: Int? = null, @Header("Authorization") authorization: String? = null, @Query("is_finished") isFinished: Boolean? = null): Response<List<TaskItem>>

    /**
     * Besides the JSON body, this POST also carries optional limit and page query parameters,
     * which Retrofit appends only when they are non-null.
     */
    @POST("user/{uid}/tasks")
    suspend fun postUserTasks(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("uid") uid: String, @Query("limit") limit: Int? = null, @Query("page") page: Int? = null, @Body tasks: TaskRequest): TaskItem

    @POST("user/{uid}/tasks")
    suspend fun postUserTasksWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("uid") uid: String, @Query("limit") limit: Int? = null, @Query("page") page: Int? = null, @Body tasks: TaskRequest): Response<TaskItem>

    @PUT("task/{task_id}")
    suspend fun putTask(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String, @Body taskUpdate: TaskUpdateRequest): TaskItem

    /**
     * The reset endpoint takes no body, so only the task_id path segment and the optional header
     * are sent.
     */
    @PUT("task/{task_id}/reset")
    suspend fun putTaskReset(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String): TaskItem

    @PUT("task/{task_id}/reset")
    suspend fun putTaskResetWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String): Response<TaskItem>

    @PUT("task/{task_id}")
    suspend fun putTaskWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String, @Body taskUpdate: TaskUpdateRequest): Response<TaskItem>

    /**
     * The WordIdsRequest body is serialised by whichever converter the Retrofit instance was built
     * with.
     */
    @PUT("user/{uid}/error_words")
    suspend fun putUserErrorWords(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("uid") uid: String, @Body errorWords: WordIdsRequest): Success

    @PUT("user/{uid}/error_words")
    suspend fun putUserErrorWordsWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("uid") uid: String, @Body errorWords: WordIdsRequest): Response<Success>
}
