/*
 * Declares Retrofit endpoints that look up the invite codes bound to a unique ID and that check an
 * invite code. Each has a WithResponse variant that returns the raw Response. No method here sends
 * an Authorization header.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import site.timemachine.dictation.api.model.InviteCodeItem
import site.timemachine.dictation.api.model.InviteCodeResponse

interface InviteApi {

    /**
     * 查询绑定的唯一识别码
     *
     * @param uniqueId 唯一识别码
     * @return [List] of [InviteCodeItem]
     */
    @GET("invite_codes")
    suspend fun getInviteCodes(
        @Query("unique_id") uniqueId: String
    ): List<InviteCodeItem>

    @GET("invite_codes")
    suspend fun getInviteCodesWithResponse(
        @Query("unique_id") uniqueId: String
    ): Response<List<InviteCodeItem>>

    /**
     * 邀请码验证
     *
     * @param code 邀请码
     * @return [InviteCodeResponse]
     */
    @PUT("invite_code/{code}/check")
    suspend fun putInviteCodeCheck(@Path("code") code: String): InviteCodeResponse

    /**
     * The code is URL-encoded into the path, so characters such as a slash stay inside the one
     * path segment.
     */
    @PUT("invite_code/{code}/check")
    suspend fun putInviteCodeCheckWithResponse(@Path("code") code: String): Response<InviteCodeResponse>
}
