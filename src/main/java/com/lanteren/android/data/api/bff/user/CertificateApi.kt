/*
 * Declares internal Retrofit endpoints for certificates: listing them, filtering by name, adding,
 * claiming, transferring, unlocking, and resolving an activation code to CX ids. The write
 * operations and getCxidList send an access token in the sfid_access_token header. They return a
 * raw Response, so HTTP errors come back as a status to inspect rather than as an exception.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.certificate.AddCertificateBodyDto
import com.lanteren.android.data.dto.certificate.CertificateActivationCodeBodyDto
import com.lanteren.android.data.dto.certificate.CertificateBffBodyDto
import com.lanteren.android.data.dto.certificate.CertificateDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface CertificateApi {

    @PUT("certificates/add")
    suspend fun addCertificate(
        @Header("sfid_access_token") accessToken: String,
        @Body addCertificateBodyDto: AddCertificateBodyDto,
    ): Response<Unit>

    /**
     * cxId goes in the path, while the activation code is sent in the body.
     */
    @POST("certificates/claim/{cxId}")
    suspend fun claimCertificate(
        @Path("cxId") cxId: String,
        @Header("sfid_access_token") accessToken: String,
        @Body certificateActivationCodeBodyDto: CertificateActivationCodeBodyDto,
    ): Response<Unit>

    /**
     * The two listing calls send no token header and return the list directly, so a non-2xx status
     * is thrown as HttpException.
     */
    @GET("certificates")
    suspend fun getCertificateList(): List<CertificateDto>

    @GET("certificates/{name}")
    suspend fun getCertificateListByName(
        @Path("name") name: String,
    ): List<CertificateDto>

    /**
     * @return A string list of CX Identification ids
     */
    @GET("certificates/claim/{activationCode}")
    suspend fun getCxidList(
        @Path("activationCode") activationCode: String,
        @Header("sfid_access_token") accessToken: String,
    ): Response<List<String>>

    @PUT("certificates/transfer")
    suspend fun transferCertificate(
        @Header("sfid_access_token") accessToken: String,
        @Body certificateDto: CertificateBffBodyDto,
    ): Response<Unit>

    @POST("certificates/pending-status/{certificateId}")
    suspend fun unlockCertificate(
        @Path("certificateId") certificateId: String,
        @Header("sfid_access_token") accessToken: String,
    ): Response<Unit>
}
