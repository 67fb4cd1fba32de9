/*
 * Declares two Retrofit GET endpoints: one fetches an analysis URL, and the other fetches a user's
 * study analysis data by user ID. Each has a WithResponse variant that returns the raw Response
 * instead of throwing on an error status.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import site.timemachine.dictation.api.model.AnalyzeUrlResponse
import site.timemachine.dictation.api.model.UserAnalyzeData

interface ExternalApi {

    /**
     * 分析地址
     *
     * @return [AnalyzeUrlResponse]
     */
    @GET("analyze_url")
    suspend fun getAnalyzeUrl(
        @Header("Authorization") authorization: String? = null
    ): AnalyzeUrlResponse

    @GET("analyze_url")
    suspend fun getAnalyzeUrlWithResponse(
        @Header("Authorization") authorization: String? = null
    ): Response<AnalyzeUrlResponse>

    /**
     * 用户的学习分析数据
     *
     * @return [UserAnalyzeData]
     */
    @GET("user/{uid}/datas")
    suspend fun getUserDatas(
        @Path("uid") uid: String
    ): UserAnalyzeData

    /**
     * Both user data methods send no Authorization header; uid is URL-encoded into the path.
     */
    @GET("user/{uid}/datas")
    suspend fun getUserDatasWithResponse(
        @Path("uid") uid: String
    ): Response<UserAnalyzeData>
}
