/*
 * Covers two session calls at caller-built URLs: a form-encoded token request and a login check.
 * Both return Response wrappers, so HTTP errors show up as status codes rather than exceptions.
 */
package com.lanteren.android.data.api.legacymulesoft

import com.lanteren.android.data.dto.authentication.atg.AtgTokenDto
import com.lanteren.android.data.dto.profile.legacy.LoginParamBodyDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SessionApi {

    /**
     * All four fields are non-null strings sent form-encoded, and the caller chooses the
     * grant_type value.
     */
    @FormUrlEncoded
    @POST
    suspend fun getAccessToken(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String
    ): Response<AtgTokenDto>

    /**
     * locale is always sent, while dispatchCountry is dropped when it is null.
     */
    @POST
    suspend fun validateLogin(
        @Url url: String,
        @Body body: LoginParamBodyDto,
        @Query("locale") locale: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String?
    ): Response<ResponseBody>

}
