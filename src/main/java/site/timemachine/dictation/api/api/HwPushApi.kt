/*
 * Declares a Retrofit PUT that sends a UserPushTokenUpdateRequest body to user/{uid}/push_token,
 * to update the push token for the user given by uid, with an optional Authorization header.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import site.timemachine.dictation.api.model.Success
import site.timemachine.dictation.api.model.UserPushTokenUpdateRequest

interface HwPushApi {

    /**
     * 更新用户的推送信息
     *
     * @param uid 用户 ID
     * @param tokenUpdate push token 更新请求
     * @return [Success]
     */
    @PUT("user/{uid}/push_token")
    suspend fun putUserPushToken(
        @Header("Authorization") authorization: String? = null,
        @Path("uid") uid: String,
        @Body tokenUpdate: UserPushTokenUpdateRequest
    ): Success

    /**
     * Returns the raw Response, so the caller can check the status of the update without catching
     * an exception.
     */
    @PUT("user/{uid}/push_token")
    suspend fun putUserPushTokenWithResponse(
        @Header("Authorization") authorization: String? = null,
        @Path("uid") uid: String,
        @Body tokenUpdate: UserPushTokenUpdateRequest
    ): Response<Success>
}
