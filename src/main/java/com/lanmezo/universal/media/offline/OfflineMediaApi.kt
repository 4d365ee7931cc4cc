package com.lanmezo.universal.media.offline

import com.lanmezo.universal.api.Headers
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The offline media server: a session for a number of files (its reply holds the session id and
 * the upload URL), then each file, to that URL.
 */
internal interface OfflineMediaApi {
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("offline-media-sessions")
    fun createOfflineMediaSession(
        @Header(Headers.Authorization.AuthV3) token: String,
        @Body body: OfflineMediaSession.Request,
    ): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadFile(
        @Url url: String,
        @Header(Headers.Authorization.AuthV3) token: String,
        @Part name: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): Call<ResponseBody>
}
