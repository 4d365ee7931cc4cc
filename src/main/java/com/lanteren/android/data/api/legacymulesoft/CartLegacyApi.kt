/*
 * Declares two Retrofit calls at caller-built URLs: one fetches SEO URLs and one starts an express
 * payment flow from a request DTO.
 */
package com.lanteren.android.data.api.legacymulesoft

import com.lanteren.android.data.dto.cart.legacy.SeoUrlsDto
import com.lanteren.android.data.dto.cart.paypal.PayPalExpressDto
import com.lanteren.android.data.dto.cart.paypal.PayPalExpressResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface CartLegacyApi {

    /**
     * In both calls, a null dispatchRegionCodeIso31661Alpha2 leaves dispatchCountry out of the
     * query.
     */
    @GET
    suspend fun getSeoUrls(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String?
    ): SeoUrlsDto

    @POST
    suspend fun initPayPalExpress(
        @Url url: String,
        @Query("dispatchCountry") dispatchRegionCodeIso31661Alpha2: String?,
        @Body payPalExpressDto: PayPalExpressDto
    ): PayPalExpressResponseDto

}
