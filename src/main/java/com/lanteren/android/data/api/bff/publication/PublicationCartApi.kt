/*
 * Single GET on the cart endpoint, deserialized into CartContributionDto; non-2xx statuses throw.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.cart.bff.CartContributionDto
import retrofit2.http.GET

interface PublicationCartApi {
    /**
     * get content cart.
     */
    @GET("cart")
    suspend fun getCartContribution(): CartContributionDto
}
