/*
 * Fetches a v2 spotlight by id into SpotlightDto; non-2xx statuses throw HttpException.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.spotlight.SpotlightDto
import retrofit2.http.GET
import retrofit2.http.Path

interface SpotlightApi {
    @GET("v2/spotlights/{spotlightId}")
    suspend fun getSpotlight(@Path("spotlightId") spotlightId: String): SpotlightDto
}
