/*
 * Declares one internal Retrofit call that fetches a page URL for a diamond certificate detail,
 * sending a refresh token in the sfid_refresh_token header.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.common.PageUrlDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface CertificateDetailUrlApi {
    @GET("certificates/diamonds/{detailId}")
    suspend fun getCertificateDetailUrl(
        @Path("detailId") detailId: String,
        @Header("sfid_refresh_token") twistRefreshToken: String,
    ): PageUrlDto
}
