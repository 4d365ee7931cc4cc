/*
 * Declares two overloads of the same v3 profile request: one sends no extra headers, and the other
 * adds an explicit sfid_access_token header.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.profile.ProfileDto
import retrofit2.http.GET
import retrofit2.http.Header

interface ProfileApi {

    @GET("v3/profile")
    suspend fun getProfile(): ProfileDto

    @GET("v3/profile")
    suspend fun getProfile(
        @Header("sfid_access_token") sfidAccessToken: String,
    ): ProfileDto
}
