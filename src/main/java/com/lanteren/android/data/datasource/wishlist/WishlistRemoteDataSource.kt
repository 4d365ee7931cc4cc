/*
 * Wraps the wishlist HTTP API in suspend calls that return Result instead of throwing. Each call
 * runs inside runCatching and rethrows cancellation, and fetching treats a 404 as an absent
 * wishlist.
 */
package com.lanteren.android.data.datasource.wishlist

import com.lanteren.android.data.api.bff.user.WishlistApi
import com.lanteren.android.data.dto.wishlist.bff.AddWishlistItemDto
import com.lanteren.android.data.dto.wishlist.bff.AddWishlistItemsDto
import com.lanteren.android.data.dto.wishlist.bff.mapper.toWishlist
import com.lanteren.android.data.dto.wishlist.bff.mapper.toWishlistError
import com.lanteren.android.data.exception.mapNetworkResult
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class WishlistRemoteDataSource @Inject constructor(
    private val wishlistApi: WishlistApi,
    private val json: Json
) {

    /**
     * A successful fetch maps the response to a Wishlist, a 404 becomes a success holding null,
     * and other errors go on to mapNetworkResult.
     */
    suspend fun getWishlist(): Result<Wishlist?> = runCatching {
        wishlistApi.getWishlist().toWishlist()
    }.onFailure {
        // Cancellation must reach the caller instead of becoming a failed result
        if (it is CancellationException) throw it
    }.recoverCatching {
        // A 404 means the user has no wishlist yet
        if (it is HttpException && it.code() == 404) null else throw it
    }.mapNetworkResult(null)

    suspend fun addProductsToWishlist(skuIds: List<SkuId>): Result<Unit> = runCatching {
        // Each SkuId becomes one item in a single request body, so an empty list still sends a
        // request with no items.
        val items = skuIds.map {
            AddWishlistItemDto(it)
        }
        val response = wishlistApi.addProductsToWishlist(AddWishlistItemsDto(items))
        if (!response.isSuccessful) throw HttpException(response)
    }.onFailure {
        // Failures other than cancellation are then rethrown as whatever toWishlistError builds
        // from json and the throwable.
        if (it is CancellationException) throw it
    }.recoverCatching { throwable ->
        throw toWishlistError(json, throwable)
    }

    suspend fun deleteProductFromWishlist(wishlistItemId: String?): Result<Unit> {
        return runCatching {
            if (wishlistItemId == null) {
                // This non-local return leaves the function directly, so this failure skips the
                // onFailure cancellation check below.
                return Result.failure(IllegalArgumentException("wishlistItemId cannot be null"))
            }
            val response = wishlistApi.deleteProductFromWishlist(wishlistItemId)
            if (!response.isSuccessful) throw HttpException(response)
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

}
