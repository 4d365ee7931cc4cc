/*
 * Loads an immersive article by key into TelneTixPageDto, the same type LandingPageApi returns.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.telnetix.TelneTixPageDto
import retrofit2.http.GET
import retrofit2.http.Path

interface TelneTixApi {
    @GET("immersive-articles/{key}")
    suspend fun getTelneTixDetailByKey(@Path("key") articleKey: String): TelneTixPageDto
}
