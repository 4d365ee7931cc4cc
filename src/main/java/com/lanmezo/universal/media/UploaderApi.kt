package com.lanmezo.universal.media

import com.lanmezo.universal.api.Headers
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The media server: a picture and its metadata, to the upload URL of the metadata. */
internal interface UploaderApi {
    @POST
    fun uploadPictures(
        @Url url: String,
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.Bearer,
        @Body body: MultipartBody,
    ): Call<Void>
}
