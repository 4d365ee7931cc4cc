/*
 * Declares Retrofit calls that subscribe to and unsubscribe from back-in-stock alerts for a
 * product.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.product.availability.BackInStockSubscribeDto
import com.lanteren.android.data.dto.product.availability.BackInStockUnsubscribeDto
import retrofit2.http.Body
import retrofit2.http.POST

interface BackInStockApi {

    /**
     * Returns Unit, so any response body is discarded and a non-2xx status surfaces as
     * HttpException.
     */
    @POST("products/subscribe")
    suspend fun subscribe(
        @Body subscribeDto: BackInStockSubscribeDto,
    )

    @POST("products/unsubscribe")
    suspend fun unsubscribe(
        @Body unsubscribeDto: BackInStockUnsubscribeDto,
    )
}
