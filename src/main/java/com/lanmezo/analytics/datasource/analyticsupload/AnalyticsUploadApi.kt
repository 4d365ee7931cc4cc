package com.lanmezo.analytics.datasource.analyticsupload

import com.lanmezo.httpclient.LanmeZoHeaders
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/** The analytics upload server: a multipart file post to the URL the session gives. */
interface AnalyticsUploadApi {
    @Multipart
    @POST
    fun upload(
        @Url uploadUrl: String,
        @Header("Authorization") authorization: LanmeZoHeaders.Authorization.Bearer,
        @Part name: MultipartBody.Part,
        @Part file: MultipartBody.Part,
    ): Call<ResponseBody>
}
