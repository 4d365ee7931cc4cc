/*
 * Retrofit contract that fetches the store-mode affiliation for one worldwide id, which is placed
 * in the request path.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.storemode.StoreModeAffiliationDto
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreModeWelcomeApi {

    @GET("stores/welcome/access/{worldwideId}")
    suspend fun getStoreModeAffiliation(@Path("worldwideId") worldwideId: String): StoreModeAffiliationDto

}
