/*
 * Retrofit declaration of the AR picture upload: a bearer-authorised JSON:API POST to
 * upload-pictures whose answer is the same wrapped ArPictureUpload type.
 */
package com.lanmezo.universal.ar

import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.api.JsonApi
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Upload of the pictures taken in AR. */
interface ArApi {
    /**
     * Both body and answer are JSON:API.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("upload-pictures")
    fun upload(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Body body: JsonApi.Wrapper<ArPictureUpload>,
    ): Call<JsonApi.Wrapper<ArPictureUpload>>
}
