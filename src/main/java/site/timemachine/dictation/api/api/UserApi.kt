/*
 * Declares Retrofit suspend endpoints for login, verification submissions, logging, VIP expiry
 * lookup and marking a task finished, each paired with a WithResponse variant that exposes the raw
 * Response. Login and verifications take no Authorization parameter, so they can be called without
 * a token. The other calls send the header only when it is non-null.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

import site.timemachine.dictation.api.model.LoginRequest
import site.timemachine.dictation.api.model.LoginResponse
import site.timemachine.dictation.api.model.Success
import site.timemachine.dictation.api.model.TaskFinishedRequest
import site.timemachine.dictation.api.model.VerificationItem
import site.timemachine.dictation.api.model.VipExpireDate

interface UserApi {
    /**
     * Although it only reads the expiry date, this endpoint is declared as a POST with no body
     * parameter, so Retrofit sends an empty request body.
     */
    @POST("user/get_vip_expire_date")
    suspend fun postUserGetVipExpireDate(@Header("Authorization") authorization: String? = null): VipExpireDate

    @POST("user/get_vip_expire_date")
    suspend fun postUserGetVipExpireDateWithResponse(@Header("Authorization") authorization: String? = null): Response<VipExpireDate>

    @POST("user/log")
    suspend fun postUserLog(@Header("Authorization") authorization: String? = null): Success

    @POST("user/log")
    suspend fun postUserLogWithResponse(@Header("Authorization") authorization: String? = null): Response<Success>

    @POST("user/login")
    suspend fun postUserLogin(@Body login: LoginRequest): LoginResponse

    @POST("user/login")
    suspend fun postUserLoginWithResponse(@Body login: LoginRequest): Response<LoginResponse>

    @POST("verifications")
    suspend fun postVerifications(@Body verification: VerificationItem): Success

    @POST("verifications")
    suspend fun postVerificationsWithResponse(@Body verification: VerificationItem): Response<Success>

    /**
     * Task completion is declared here rather than in TaskApi; the path takes task_id and the body
     * carries a TaskFinishedRequest.
     */
    @PUT("task/{task_id}/finished")
    suspend fun putTaskFinished(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String, @Body taskFinishedRequest: TaskFinishedRequest): Success

    @PUT("task/{task_id}/finished")
    suspend fun putTaskFinishedWithResponse(@Header("Authorization") authorization: String? = null, @retrofit2.http.Path("task_id") taskId: String, @Body taskFinishedRequest: TaskFinishedRequest): Response<Success>
}
