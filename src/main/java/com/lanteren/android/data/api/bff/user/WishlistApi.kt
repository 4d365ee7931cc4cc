/*
 * Retrofit contract for reading the wishlist, adding products to it and deleting one item by its
 * id.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.wishlist.bff.AddWishlistItemsDto
import com.lanteren.android.data.dto.wishlist.bff.WishlistDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WishlistApi {
    @GET("wishlist")
    suspend fun getWishlist(): WishlistDto

    /**
     * Add and delete return the raw Response<ResponseBody>, so error statuses do not throw, and
     * callers must read or close the body.
     */
    @POST("wishlist")
    suspend fun addProductsToWishlist(
        @Body addWishlistItemsDto: AddWishlistItemsDto
    ): Response<ResponseBody>

    @DELETE("wishlist/{wishlistItemId}")
    suspend fun deleteProductFromWishlist(
        @Path("wishlistItemId") wishlistItemId: String
    ): Response<ResponseBody>
}
