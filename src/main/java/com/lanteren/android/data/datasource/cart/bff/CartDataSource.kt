/*
 * Wraps the remote cart endpoints of CartApi and PublicationCartApi for the data layer and maps
 * their DTO responses into domain cart models. Most methods switch to the IO dispatcher, call one
 * endpoint, map the response and return the outcome as a Result; resetCartContainer and
 * prepareOrder throw instead. Every method rethrows CancellationException before its general
 * catch, so coroutine cancellation is never reported as a cart failure. Other errors mostly pass
 * through toCartError with the injected Json, but getCartCount, getCartContribution and
 * getConfirmationDetails return the raw throwable. The class keeps no state of its own, so its
 * calls need no particular order.
 */
package com.lanteren.android.data.datasource.cart.bff

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.api.bff.publication.PublicationCartApi
import com.lanteren.android.data.api.bff.user.CartApi
import com.lanteren.android.data.datasource.cart.toCartError
import com.lanteren.android.data.dto.account.checkoutconfirmationdetail.mapper.toCheckoutConfirmationDetail
import com.lanteren.android.data.dto.cart.bff.AddToCartDto
import com.lanteren.android.data.dto.cart.bff.AddToCartItemDto
import com.lanteren.android.data.dto.cart.bff.ItemQuantityDto
import com.lanteren.android.data.dto.cart.bff.PrepareOrderDto
import com.lanteren.android.data.dto.cart.bff.ShoppingBagDto
import com.lanteren.android.data.dto.cart.bff.UpdateCartDto
import com.lanteren.android.data.dto.cart.bff.UpdateCartSampleDto
import com.lanteren.android.data.dto.cart.bff.UpdateCartSampleItemDto
import com.lanteren.android.data.dto.cart.bff.mapper.toCart
import com.lanteren.android.data.dto.cart.bff.mapper.toCartContribution
import com.lanteren.android.data.dto.cart.bff.mapper.toCartResponse
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.error.cart.Empty
import com.lanteren.foundation.model.domain.error.cart.ServerOverloadException
import com.lanteren.foundation.model.domain.model.cart.Cart
import com.lanteren.foundation.model.domain.model.cart.CartContribution
import com.lanteren.foundation.model.domain.model.cart.CartResponse
import com.lanteren.foundation.model.domain.model.cart.CheckoutConfirmationDetail
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.model.domain.model.cart.PerfumeSample
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Holds only injected collaborators; the Json instance is used solely as an argument to
 * toCartError when a failure is converted.
 */
class CartDataSource @Inject constructor(
    private val cartApi: CartApi,
    private val publicationCartApi: PublicationCartApi,
    private val coroutinesDispatchers: CoroutineDispatchers,
    private val json: Json,
) {
    /**
     * Unlike most methods here, this reports failure by throwing the converted error, so callers
     * must catch it rather than inspect a Result.
     */
    suspend fun resetCartContainer(): Unit =
        withContext(coroutinesDispatchers.io) {
            try {
                cartApi.resetCartContainer()
            } catch (cancellationException: CancellationException) {
                // Rethrown first because the Throwable catch below would otherwise turn
                // cancellation into an ordinary error and keep the cancelled coroutine running as
                // if it had failed.
                throw cancellationException
            } catch (error: Throwable) {
                throw toCartError(json, error)
            }
        }

    suspend fun updateItemQuantity(
        itemId: String,
        variantId: String,
        quantity: Int
    ): Result<Cart> = withContext(coroutinesDispatchers.io) {
        try {
            // itemId identifies the cart line, while variantId is wrapped as a SkuId inside the
            // ItemQuantityDto body together with the new quantity.
            val response = cartApi.updateItemQuantity(
                itemId = itemId,
                quantity = ItemQuantityDto(
                    skuId = SkuId(variantId),
                    quantity = quantity,
                )
            )
            Result.success(response.toCart())
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            Result.failure(toCartError(json, error))
        }
    }

    suspend fun removeItemFromCart(itemId: String): Result<Cart> =
        withContext(coroutinesDispatchers.io) {
            try {
                val response = cartApi.removeItemFromCart(itemId)
                Result.success(response.toCart())
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (error: Throwable) {
                Result.failure(toCartError(json, error))
            }
        }

    /**
     * Each pair holds a SkuId and an optional customization id; the second value is sent per item,
     * and only the SkuIds go into the comma-joined skus argument.
     */
    suspend fun addToCart(
        contextId: String?,
        productSkuIds: List<Pair<SkuId, String?>>,
    ): Result<CartResponse> = withContext(coroutinesDispatchers.io) {
        try {
            // Joins the string forms of the SkuIds with commas; for two pairs (a, null) and (b,
            // "k") this holds both SKUs in order, and an empty list yields an empty string.
            val productInCart =
                productSkuIds.map { (skuId, _) ->
                    skuId
                }.joinToString(separator = ",")
            // contextId is forwarded as sotToken and may be null; the body repeats every pair as
            // an AddToCartItemDto in the original order.
            cartApi.addToCart(
                skus = productInCart,
                sotToken = contextId,
                addToCartDto = AddToCartDto(
                    items = productSkuIds.map { (skuId, keys) ->
                        AddToCartItemDto(
                            skuId = skuId,
                            customizationId = keys,
                        )
                    }
                )
            ).toCartResponse().let {
                Result.success(it)
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (
            error: Throwable
        ) {
            // HTTP 429 becomes ServerOverloadException without passing through toCartError; any
            // other HTTP code and every non-HTTP error are converted by toCartError.
            Result.failure(
                when (error) {
                    is HttpException -> {
                        // 429: the server is rejecting requests because of load
                        if (error.code() == 429) {
                            ServerOverloadException()
                        } else {
                            toCartError(json, error)
                        }
                    }

                    else -> toCartError(json, error)
                }
            )
        }
    }

    suspend fun getCart(): Result<Cart> = withContext(coroutinesDispatchers.io) {
        try {
            // A cart whose itemCount is 0 or below throws Empty, so an empty cart is returned as a
            // failure rather than as a Cart with no lines.
            val cart = cartApi.getCartFull().also { cart ->
                cart.takeIf { it.itemCount > 0 }
                    ?: throw Empty("Cart is empty")
            }
            Result.success(cart.toCart())
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            // The Empty thrown above is also caught here and sent through toCartError, so the
            // failure callers see is whatever that function makes of Empty.
            Result.failure(toCartError(json, error))
        }
    }

    suspend fun getCartCount(): Result<Int> = withContext(coroutinesDispatchers.io) {
        try {
            val response = cartApi.getCartCount()
            // Only itemCount is read from the response; errors below are returned unconverted,
            // unlike getCart.
            Result.success(response.itemCount)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Sends the same UpdateCartDto shape as updateShoppingBag, with the gift fields and the
     * shopping-bag flag taken from the arguments.
     */
    suspend fun addGiftMessage(
        giftOption: GiftOption,
        isDeliveryAddressSkipped: Boolean
    ): Result<Cart> =
        withContext(coroutinesDispatchers.io) {
            try {
                // A Message option supplies its finalMessage, and every other option sends an
                // empty string; isBlank is true only for GiftOption.Blank, so Blank gives ("",
                // true) and a Message gives (its text, false).
                val giftMessage = (giftOption as? GiftOption.Message)?.finalMessage ?: ""
                val isGiftMessageBlank = giftOption is GiftOption.Blank
                // samples is null here, so this request carries no sample selection, unlike
                // chooseSamples.
                val response = cartApi.updateCart(
                    cartUpdate = UpdateCartDto(
                        giftMessage = giftMessage,
                        isBlank = isGiftMessageBlank,
                        shoppingBag = ShoppingBagDto(
                            isRequested = isDeliveryAddressSkipped
                        ),
                        samples = null
                    )
                )
                // The cart returned by updateCart is mapped and returned, so callers receive the
                // cart state after the update without issuing another fetch.
                Result.success(response.toCart())
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (error: Throwable) {
                Result.failure(toCartError(json, error))
            }
        }

    suspend fun updateShoppingBag(
        giftOption: GiftOption,
        isDeliveryAddressSkipped: Boolean
    ): Result<Cart> =
        withContext(coroutinesDispatchers.io) {
            try {
                val giftMessage = (giftOption as? GiftOption.Message)?.finalMessage ?: ""
                val isGiftMessageBlank = giftOption is GiftOption.Blank
                // isDeliveryAddressSkipped is sent as ShoppingBagDto.isRequested alongside the
                // unchanged gift fields.
                val response = cartApi.updateCart(
                    cartUpdate = UpdateCartDto(
                        giftMessage = giftMessage,
                        isBlank = isGiftMessageBlank,
                        shoppingBag = ShoppingBagDto(
                            isRequested = isDeliveryAddressSkipped
                        ),
                        samples = null
                    )
                )
                Result.success(response.toCart())
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (error: Throwable) {
                Result.failure(toCartError(json, error))
            }
        }

    suspend fun chooseSamples(
        giftOption: GiftOption,
        chosenSamples: ArrayList<PerfumeSample>,
        isDeliveryAddressSkipped: Boolean
    ): Result<Cart> = withContext(coroutinesDispatchers.io) {
        try {
            val giftMessage = (giftOption as? GiftOption.Message)?.finalMessage ?: ""
            val isGiftMessageBlank = giftOption is GiftOption.Blank
            // Every entry of chosenSamples is sent with its own isSelected flag, so unselected
            // samples are included as false rather than left out.
            val response = cartApi.updateCart(
                cartUpdate = UpdateCartDto(
                    giftMessage = giftMessage,
                    isBlank = isGiftMessageBlank,
                    shoppingBag = ShoppingBagDto(
                        isRequested = isDeliveryAddressSkipped
                    ),
                    samples = UpdateCartSampleDto(
                        items = chosenSamples.map {
                            UpdateCartSampleItemDto(
                                identifier = it.identifier,
                                isSelected = it.isSelected
                            )
                        }
                    )
                )
            )
            Result.success(response.toCart())
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (error: Throwable) {
            Result.failure(toCartError(json, error))
        }
    }

    /**
     * Runs on the caller's dispatcher because there is no withContext here, and any failure is
     * returned without passing through toCartError.
     */
    suspend fun getCartContribution(): Result<CartContribution> = try {
        Result.success(publicationCartApi.getCartContribution().toCartContribution())
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (error: Throwable) {
        Result.failure(error)
    }.onFailure {
        LegacyLogger.logSafeE("CartContribution", "Error when fetching cart contribution", it)
    }

    /**
     * Returns the raw PrepareOrderDto without mapping, also runs on the caller's dispatcher, and
     * throws the converted error instead of returning a Result.
     */
    suspend fun prepareOrder(
    ): PrepareOrderDto = try {
        cartApi.prepareOrder()
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (error: Throwable) {
        throw toCartError(json, error)
    }

    /**
     * Maps the response into CheckoutConfirmationDetail on the caller's dispatcher; failures are
     * returned as the original throwable.
     */
    suspend fun getConfirmationDetails(): Result<CheckoutConfirmationDetail> = try {
        cartApi.getConfirmationDetails().toCheckoutConfirmationDetail().let { Result.success(it) }
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (error: Throwable) {
        Result.failure(error)
    }
}
