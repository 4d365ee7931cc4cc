/*
 * Retrofit contract with two ways to request the same cart/checkout URL: a guest sends its usid
 * header, while a signed-in user sends its refresh token.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.common.PageUrlDto
import retrofit2.http.GET
import retrofit2.http.Header

interface TwistCartApi {

    @GET("cart/checkout")
    suspend fun getCheckoutUrlGuest(@Header("usid") usid: String): PageUrlDto

    @GET("cart/checkout")
    suspend fun getCheckoutUrl(@Header("sfid_refresh_token") refreshToken: String): PageUrlDto
}
