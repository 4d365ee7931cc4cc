/*
 * Loads a landing page by slug into a TelneTixPageDto, the same type TelneTixApi returns.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.telnetix.TelneTixPageDto
import retrofit2.http.GET
import retrofit2.http.Path

interface LandingPageApi {
    @GET("landing-pages/{slug}")
    suspend fun getSeoLandingPage(
        @Path("slug") id: String
    ): TelneTixPageDto
}
