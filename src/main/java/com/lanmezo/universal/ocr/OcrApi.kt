package com.lanmezo.universal.ocr

import com.lanmezo.universal.api.Headers
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** The OCR server: a frame of the call with its attributes. */
interface OcrApi {
    @Multipart
    @POST("ocr")
    fun upload(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.Bearer,
        @Part data: MultipartBody.Part,
        @Part image: MultipartBody.Part,
    ): Call<Void>
}
