/*
 * Declares Retrofit calls for wardrobing data and interactions, each sent to a caller-built @Url
 * and each carrying client_id and client_secret headers. The three reads send locale as a header.
 * getWardrobing and getWardrobingList also send a nullable clientToken, and getPublicWardrobing
 * sends no token. The two interaction writes authenticate with an Authorization header instead of
 * clientToken.
 */
package com.lanteren.android.data.api.legacymulesoft

import com.lanteren.android.data.dto.wardrobing.InteractionDto
import com.lanteren.android.data.dto.wardrobing.InteractionResponseDto
import com.lanteren.android.data.dto.wardrobing.SharingListDto
import com.lanteren.android.data.dto.wardrobing.WardrobingResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface WardrobingApi {

    /**
     * A null clientToken leaves that header out, so the request goes with the client credentials
     * alone; feature is a required query value.
     */
    @GET
    suspend fun getWardrobing(
        @Url url: String,
        @Header("clientToken") clientToken: String?,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Header("locale") locale: String,
        @Query("feature") feature: String
    ): WardrobingResponseDto

    /**
     * With no return type, success yields Unit and a non-2xx status throws.
     */
    @DELETE
    suspend fun deleteInteraction(
        @Url url: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String
    )

    @POST
    suspend fun postInteraction(
        @Url url: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Header("Authorization") auth: String,
        @Body interaction: InteractionDto
    ): InteractionResponseDto

    @GET
    suspend fun getWardrobingList(
        @Url url: String,
        @Header("clientToken") clientToken: String?,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Header("locale") locale: String
    ): SharingListDto

    @GET
    suspend fun getPublicWardrobing(
        @Url url: String,
        @Header("client_id") clientId: String,
        @Header("client_secret") clientSecret: String,
        @Header("locale") locale: String
    ): WardrobingResponseDto
}
