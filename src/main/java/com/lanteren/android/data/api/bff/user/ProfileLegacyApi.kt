package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.profilelegacy.ProfileATGDto
import com.lanteren.android.data.dto.profilelegacy.ProfileTwistDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ProfileLegacyApi {

    /**
     * @param url must be the full ATG url
     * @param dispatchRegionCodeIso31661Alpha2  Country code in ISO 3166-1 alpha-2 format
     */
    @GET
    suspend fun getProfileATG(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String,
    ): ProfileATGDto

    /**
     * A relative path, so this is resolved against the client's base URL.
     */
    @GET("profile")
    suspend fun getProfileTwist(): ProfileTwistDto
}
