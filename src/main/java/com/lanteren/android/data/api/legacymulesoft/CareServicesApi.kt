/*
 * Declares Retrofit suspend calls to list, fetch, create and update care services, each sent to a
 * caller-built @Url. All four methods carry the same three headers, accessToken, client_id and
 * client_secret, so callers must supply every one of them on each call. The two reads and the
 * create return parsed DTOs and throw on a non-2xx status.
 */
package com.lanteren.android.data.api.legacymulesoft

import com.lanteren.android.data.dto.careservices.CareServiceDetailDto
import com.lanteren.android.data.dto.careservices.CareServiceDto
import com.lanteren.android.data.dto.careservices.CareServiceListDto
import com.lanteren.android.data.dto.careservices.CareServiceUpdateDto
import com.lanteren.android.data.dto.careservices.CreateCareServiceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface CareServicesApi {
    @GET
    suspend fun getCareServiceList(
        @Url url: String,
        @Header("accessToken") accessToken: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String
    ): CareServiceListDto

    @GET
    suspend fun getCareServiceById(
        @Url url: String,
        @Header("accessToken") accessToken: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String
    ): CareServiceDetailDto

    @POST
    suspend fun createCareService(
        @Url url: String,
        @Header("accessToken") accessToken: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Body careServiceDto: CareServiceDto
    ): CreateCareServiceResponse

    /**
     * Response<Unit> drops the body but keeps the status, so an HTTP error does not throw and the
     * caller must check isSuccessful itself.
     */
    @PATCH
    suspend fun updateCareService(
        @Url url: String,
        @Header("accessToken") accessToken: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Body careService: CareServiceUpdateDto
    ): Response<Unit>
}
