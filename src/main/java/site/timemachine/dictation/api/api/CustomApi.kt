/*
 * Declares Retrofit endpoints for user-made content: listing, creating, updating and deleting
 * custom lessons, and creating custom tasks. Listing and creation share the collection path
 * custom_lessons. Delete and update address a single lesson through custom_lesson/{lesson_id}, so
 * they need an existing lesson's ID. Request bodies are CustomLessonRequest or CustomTaskRequest
 * objects, serialized by the converter the Retrofit instance is built with. Each endpoint has a
 * WithResponse twin that returns the raw Response instead of throwing on an HTTP error status.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import site.timemachine.dictation.api.model.CustomLessonItem
import site.timemachine.dictation.api.model.CustomLessonRequest
import site.timemachine.dictation.api.model.CustomTaskRequest
import site.timemachine.dictation.api.model.Success
import site.timemachine.dictation.api.model.TaskItem

/**
 * Every method takes an optional Authorization header, which is omitted from the request when it
 * is null; callers may leave it out because it defaults to null.
 */
interface CustomApi {

    /**
     * 删除自定义课程
     *
     * @param lessonId 课程ID
     * @return [Success]
     */
    @DELETE("custom_lesson/{lesson_id}")
    suspend fun deleteCustomLesson(
        @Header("Authorization") authorization: String? = null,
        @Path("lesson_id") lessonId: Int
    ): Success

    /**
     * Returns the Response, so a caller can detect a failed deletion by its status code rather
     * than by catching an exception.
     */
    @DELETE("custom_lesson/{lesson_id}")
    suspend fun deleteCustomLessonWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Path("lesson_id") lessonId: Int
    ): Response<Success>

    /**
     * 自定义课程列表
     *
     * @return [List] of [CustomLessonItem]
     */
    @GET("custom_lessons")
    suspend fun getCustomLessons(
        @Header("Authorization") authorization: String? = null,
        @Query("flag_id") flagId: Int? = null,
        @Query("limit") limit: Int? = null
    ): List<CustomLessonItem>

    /**
     * A null flagId or limit is dropped from the query string, so the call with no arguments lists
     * custom lessons with neither parameter sent.
     */
    @GET("custom_lessons")
    suspend fun getCustomLessonsWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Query("flag_id") flagId: Int? = null,
        @Query("limit") limit: Int? = null
    ): Response<List<CustomLessonItem>>

    /**
     * 新建自定义课程
     *
     * @param customData 自定义课程
     * @return [CustomLessonItem]
     */
    @POST("custom_lessons")
    suspend fun postCustomLessons(
        @Header("Authorization") authorization: String? = null,
        @Body customData: CustomLessonRequest
    ): CustomLessonItem

    @POST("custom_lessons")
    suspend fun postCustomLessonsWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Body customData: CustomLessonRequest
    ): Response<CustomLessonItem>

    /**
     * 新建自定义作业
     *
     * @param customTasks 自定义作业
     * @return [TaskItem]
     */
    @POST("custom_tasks")
    suspend fun postCustomTasks(
        @Header("Authorization") authorization: String? = null,
        @Body customTasks: CustomTaskRequest
    ): TaskItem

    @POST("custom_tasks")
    suspend fun postCustomTasksWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Body customTasks: CustomTaskRequest
    ): Response<TaskItem>

    /**
     * 更新自定义课程
     *
     * @param lessonId 课程ID
     * @param customLessonRequest 自定义课程请求
     * @return [CustomLessonItem]
     */
    @PUT("custom_lesson/{lesson_id}")
    suspend fun putCustomLesson(
        @Header("Authorization") authorization: String? = null,
        @Path("lesson_id") lessonId: Int,
        @Body customLessonRequest: CustomLessonRequest
    ): CustomLessonItem

    /**
     * Sends the whole CustomLessonRequest as the body, the same type used for creation, to the
     * lesson named in the path.
     */
    @PUT("custom_lesson/{lesson_id}")
    suspend fun putCustomLessonWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Path("lesson_id") lessonId: Int,
        @Body customLessonRequest: CustomLessonRequest
    ): Response<CustomLessonItem>
}
