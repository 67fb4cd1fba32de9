/*
 * Declares Retrofit suspend calls for GET qiniu/token: the plain variant yields the parsed body,
 * while the WithResponse variant keeps the raw status and headers.
 */
package site.timemachine.dictation.api.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

import site.timemachine.dictation.api.model.QiniuTokenResponse

interface QiniuApi {
    @GET("qiniu/token")
    suspend fun getQiniuToken(@Header("Authorization") authorization: String? = null): QiniuTokenResponse

    @GET("qiniu/token")
    suspend fun getQiniuTokenWithResponse(@Header("Authorization") authorization: String? = null): Response<QiniuTokenResponse>
}
