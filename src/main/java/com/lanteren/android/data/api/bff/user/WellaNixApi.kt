/*
 * Declares Retrofit calls that list personal selections and read one by id, each sending the
 * caller's access token in the sfid_access_token header.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.wellanix.WellaNixDetailDto
import com.lanteren.android.data.dto.wellanix.WellaNixDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface WellaNixApi {

    @GET("personal-selections")
    suspend fun getWellaNixList(
        @Header("sfid_access_token") accessToken: String,
    ): WellaNixDto

    /**
     * selectionId is URL-encoded into the path segment after personal-selections.
     */
    @GET("personal-selections/{selectionId}")
    suspend fun getWellaNixDetail(
        @Header("sfid_access_token") accessToken: String,
        @Path("selectionId") selectionId: String,
    ): WellaNixDetailDto
}
