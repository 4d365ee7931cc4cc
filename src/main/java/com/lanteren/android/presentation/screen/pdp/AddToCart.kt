/*
 * Runs the product page's add-to-cart flow as a suspend extension on a coroutine scope, starting
 * from the product currently held by the view model. It opens a monitoring action, sets the
 * submitting flag, then starts the cart request and the cross-sell lookup together with async. On
 * success it sends events to Batch, the page tracker and AppsFlyer, and marks success. It then
 * waits for the cross-sell results to choose a bottom sheet and refreshes the cart count. On
 * failure it reports the error and shows either a server-overload sheet or a notification chosen
 * by error type, after which the flag and monitoring action are reset.
 */
package com.lanteren.android.presentation.screen.pdp

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.pdp.PDPMonitoring
import com.lanteren.android.presentation.extensions.buildSiteUrl
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.cart.models.mapCart
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.priceOf
import com.lanteren.foundation.model.domain.error.cart.MaxPersonalizationQuantityReached
import com.lanteren.foundation.model.domain.error.cart.MaxQuantityReached
import com.lanteren.foundation.model.domain.error.cart.MaxSkuQuantityReached
import com.lanteren.foundation.model.domain.error.cart.ServerOverloadException
import com.lanteren.foundation.model.domain.extensions.toUri
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.text.Normalizer
import java.util.Locale

internal suspend fun CoroutineScope.addToCart(viewModel: PdpViewModelImpl) {
    // Returning here happens before isSubmitting is set, so there is nothing to reset.
    val product = viewModel.productState.value ?: return

    // Tagging the action with the SKU ties the later reportError and clear calls to this attempt.
    val addToCartAction = viewModel.monitor.startAction(viewModel.inAppDispatch, PDPMonitoring.Action.AddToCartAction).also {
        it.process(product.sku.value, "sku")
    }
    viewModel.isSubmitting.value = true

    // Both requests start before either is awaited, so the cross-sell lookup runs alongside the
    // cart call; its result is awaited only on the success path.
    val addToCartRequest = async {
        addToCartRequest(viewModel, product)
    }

    val crossSellProductsRequest = async {
        crossSellProductsRequest(viewModel, product)
    }

    addToCartRequest.await().apply {
        onSuccess { cart ->
            val productName = product.name
            // The link is built from the product's web URL and the configured website URL.
            val productLink = buildSiteUrl(product.webUrl, viewModel.appConfig.lvWebsiteUrl).toUri()
            val productImage = product.mainImage?.url

            // The Batch event is sent only when both a name and a main image URL exist; the
            // tracking below runs either way.
            if (productName != null && productImage != null) {
                val eventAttributes = BatchEventAttributes().apply {
                    this.put("product_name", productName)
                    this.put("product_link", productLink)
                    // Diacritics are stripped before parsing; if toHttpUrlOrNull still returns
                    // null, toString gives the text "null".
                    this.put("image_url", productImage.normalizeText().toHttpUrlOrNull().toString())
                    this.put("SKU", product.sku.value)
                }
                Batch.Profile.trackEvent("added_product_to_cart", eventAttributes)
            }

            viewModel.trackPdpEvent(PdpTrackingUiModel.OnAddToCartSuccessEvent(product))

            val appsFlyerEventValues = hashMapOf<String, Any?>().apply {
                // Price and currency are added only when priceOf returns a value, and Locale.ROOT
                // keeps the lowercasing independent of the device locale.
                product.priceOf()?.let {
                    put("af_price", it.price.lowercase(Locale.ROOT))
                    it.priceSpecification?.let { priceSpecification -> put("af_currency", priceSpecification.priceCurrency.lowercase(Locale.ROOT)) }
                }
                put("af_content_id", product.sku.value)
                put("af_content", product.name)
                // Revenue falls back to "0" when the cart has no total amount.
                put("af_revenue", cart.priceInfo?.totalAmount?.price?.toString() ?: "0")
            }

            viewModel.appsFlyerTracker.track("ProductViewModel", AppsFlyerEvent.AddToCart(appsFlyerEventValues))

            viewModel.addToCartSuccess.value = true

            // Awaiting only at this point lets the tracking above run while the cross-sell lookup
            // is still loading.
            val crossSellItems = crossSellProductsRequest.await()

            // With no cross-sell items, the sheet shows the cart line whose SKU matches this
            // product; find yields null if the mapped cart has no such line.
            if (crossSellItems.isEmpty()) {
                viewModel.bottomSheetActions.send(
                    PdpBottomSheetAction.AddedToCart(
                        addedItem = cart.mapCart(
                            viewModel.featureFlags.value.isBackOrderDisclaimerEnabled,
                            viewModel.featureFlags.value.isBackOrderDisclaimerEnhancementEnabled,
                        ).cartItems.find { it.sku.value == product.sku.value },
                    ),
                )
            } else {
                viewModel.bottomSheetActions.send(
                    PdpBottomSheetAction.CrossSellAddToCart(
                        crossSellItems = crossSellItems,
                    ),
                )
            }
            // The count comes from the returned cart, so an itemCount of 3 sends a refresh event
            // carrying 3.
            viewModel.eventSender.sendEvent(event = AppEvent.RefreshCartCountEvent(itemCount = cart.itemCount))
        }

        onFailure { e ->
            addToCartAction.reportError(PDPMonitoring.Error.AddToCartError(e))
            viewModel.trackPdpEvent(PdpTrackingUiModel.OnAddToCartErrorEvent)
            // Server overload gets its own waiting-room sheet with a configured asset URL; every
            // other error becomes a notification.
            when (e) {
                is ServerOverloadException -> {
                    viewModel.trackPdpEvent(PdpTrackingUiModel.OnDisplayServerOverloadSheet)
                    val title = StringResourceUiModel.ResId(CoreR.string.wr_title_bottom)
                    val description = StringResourceUiModel.ResId(CoreR.string.wr_description_bottom)
                    viewModel.bottomSheetActions.send(PdpBottomSheetAction.ServerOverload(title, description, viewModel.appConfig.waitingRoomAssetUrl))
                }
                else -> {
                    // Each of the three quantity-limit errors maps to its own message, and any
                    // other error gets the generic API message.
                    val errorMessage = when (e) {
                        is MaxQuantityReached -> StringResourceUiModel.ResId(CoreR.string.cart_error_too_much_products)
                        is MaxSkuQuantityReached -> StringResourceUiModel.ResId(CoreR.string.error_add_cart_multiple_product)
                        is MaxPersonalizationQuantityReached -> StringResourceUiModel.ResId(CoreR.string.cart_max_perso_products_error_message)
                        else -> StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)
                    }
                    val notification = viewModel.notificationBuilder.buildNotification(errorMessage, false)
                    viewModel.notificationChannel.send(notification)
                }
            }
        }
    }
    // Runs after either the success or the failure branch has finished.
    viewModel.isSubmitting.value = false
    addToCartAction.clear()
}

// Strips diacritics before the URL is parsed
private fun String.normalizeText() =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
