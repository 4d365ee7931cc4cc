/*
 * Declares Retrofit endpoints for the shopping cart: counting and reading it, changing and
 * removing items, adding SKUs, preparing the order, reading checkout confirmation details and
 * running a self-exchange. updateCart, updateItemQuantity and removeItemFromCart each return a
 * CartDto in the response. Because none of these methods returns a raw Response, any non-2xx
 * status is thrown as HttpException.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.account.checkoutconfirmationdetail.CheckoutConfirmationDetailDto
import com.lanteren.android.data.dto.account.orders.ExchangeRequestDto
import com.lanteren.android.data.dto.cart.bff.AddToCartDto
import com.lanteren.android.data.dto.cart.bff.CartCountDto
import com.lanteren.android.data.dto.cart.bff.CartDto
import com.lanteren.android.data.dto.cart.bff.CartResponseMultipleDto
import com.lanteren.android.data.dto.cart.bff.ExchangeSetupDto
import com.lanteren.android.data.dto.cart.bff.ExchangeSetupResponseDto
import com.lanteren.android.data.dto.cart.bff.ItemQuantityDto
import com.lanteren.android.data.dto.cart.bff.PrepareOrderDto
import com.lanteren.android.data.dto.cart.bff.UpdateCartDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface CartApi {

    @GET("cart/count")
    suspend fun getCartCount(): CartCountDto

    @GET("cart")
    suspend fun getCartFull(): CartDto

    @PATCH("cart")
    suspend fun updateCart(
        @Body cartUpdate: UpdateCartDto,
    ): CartDto

    /**
     * itemId fills the {item_id} path segment, and the new quantity is sent in the body, not the
     * URL.
     */
    @PATCH("cart/items/{item_id}")
    suspend fun updateItemQuantity(
        @Path("item_id") itemId: String,
        @Body quantity: ItemQuantityDto,
    ): CartDto

    @DELETE("cart/items/{item_id}")
    suspend fun removeItemFromCart(
        @Path("item_id") itemId: String,
    ): CartDto

    @DELETE("cart/reset-container")
    suspend fun resetCartContainer()

    /**
     * skus is inserted as one path segment and URL-encoded by Retrofit. A null sotToken leaves the
     * sot_token header off the request.
     */
    @PUT("v2/cart/add/{skus}")
    suspend fun addToCart(
        @Path("skus") skus: String,
        @Header("sot_token") sotToken: String?,
        @Body addToCartDto: AddToCartDto,
    ): CartResponseMultipleDto

    @PUT("cart/prepare-order")
    suspend fun prepareOrder(): PrepareOrderDto

    @GET("cart/checkout/confirmation-details")
    suspend fun getConfirmationDetails(): CheckoutConfirmationDetailDto

    /**
     * setupExchange and submitSelfExchange both sit under cart/self-exchange. Only setup returns a
     * response DTO; submit returns Unit.
     */
    @POST("cart/self-exchange/setup")
    suspend fun setupExchange(
        @Body exchangeSetup: ExchangeSetupDto,
    ): ExchangeSetupResponseDto

    @POST("cart/self-exchange/submit")
    suspend fun submitSelfExchange(
        @Body exchangeRequestDto: ExchangeRequestDto,
    )
}
