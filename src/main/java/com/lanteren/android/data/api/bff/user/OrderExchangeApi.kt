/*
 * Declares one Retrofit call that fetches exchange variations for a SKU. The price with and
 * without VAT is sent as query parameters alongside the SKU path segment.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.account.orders.ProductExchangeCategoryDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderExchangeApi {

    @GET("product/exchange/variations/{sku}")
    suspend fun getExchangeVariations(
        @Path("sku") sku: String,
        @Query("price") price: Double,
        @Query("priceWithoutVAT") priceWithoutVAT: Double,
    ): ProductExchangeCategoryDto
}
