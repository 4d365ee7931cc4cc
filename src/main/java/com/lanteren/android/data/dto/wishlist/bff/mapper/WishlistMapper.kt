/*
 * Turns wishlist failures and wishlist DTOs into domain types. toWishlistError returns domain
 * errors as they are. For a Retrofit HttpException it decodes the error body with the supplied
 * Json into WishlistErrorsAtgDto and maps the first error's code to a specific WishlistError.
 * Every other path yields a GenericWishlistError. toWishlist fills missing DTO fields with empty
 * values and keeps shareUrl as it is.
 */
package com.lanteren.android.data.dto.wishlist.bff.mapper

import com.lanteren.android.data.dto.wishlist.bff.WishlistApiErrorCodeAtg
import com.lanteren.android.data.dto.wishlist.bff.WishlistDto
import com.lanteren.android.data.dto.wishlist.bff.WishlistErrorsAtgDto
import com.lanteren.foundation.model.domain.error.wishlist.WishlistError
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.wishlist.Wishlist
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItem
import com.lanteren.foundation.model.domain.model.wishlist.WishlistItemId
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

internal fun toWishlistError(json: Json, throwable: Throwable?): WishlistError {
    return when (throwable) {
        is WishlistError -> throwable
        is HttpException -> {
            // A null response, null error body or empty errors list falls through to the
            // GenericWishlistError with no message. Calling string() consumes the OkHttp body, so
            // it can be read only once here.
            throwable.response()?.errorBody()?.string()?.let { errorString ->
                runCatching {
                    // A blank error body carries no error details
                    if (errorString.isBlank()) {
                        null
                    } else {
                        // A decode failure becomes null and ends in the no-message
                        // GenericWishlistError. A CancellationException is rethrown so that
                        // cancellation still propagates.
                        json.decodeFromString(WishlistErrorsAtgDto.serializer(), errorString)
                    }
                }.onFailure { if (it is CancellationException) throw it }
                    .getOrNull()
                    ?.errors
                    ?.firstOrNull()
                    ?.let { error ->
                        when (error.errorCode) {
                            // Only the first entry of errors is checked, by comparing its
                            // errorCode with the enum's errorCode values. An unmatched code still
                            // keeps the server message in GenericWishlistError.
                            WishlistApiErrorCodeAtg.MAX_QUANTITY.errorCode -> {
                                WishlistError.WishlistMaxQuantityReached(error.message)
                            }
                            WishlistApiErrorCodeAtg.MAX_SKU_QUANTITY.errorCode -> {
                                WishlistError.WishlistMaxSkuQuantityReached(error.message)
                            }
                            else -> WishlistError.GenericWishlistError(error.message)
                        }
                    } ?: WishlistError.GenericWishlistError()
            } ?: WishlistError.GenericWishlistError()
        }
        else -> WishlistError.GenericWishlistError()
    }
}

/**
 * A null items list becomes an empty list, and an item with a null identifier gets
 * WishlistItemId.empty.
 */
internal fun WishlistDto.toWishlist(): Wishlist = Wishlist(
    items = items?.map { dto ->
        WishlistItem(
            identifier = dto.identifier?.let { WishlistItemId(it) } ?: WishlistItemId.empty,
            skuId = SkuId.orEmpty(dto.skuId),
            name = dto.name.orEmpty(),
            image = dto.image.orEmpty(),
            price = dto.price.orEmpty()
        )
    } ?: emptyList(),
    shareUrl = shareUrl
)
