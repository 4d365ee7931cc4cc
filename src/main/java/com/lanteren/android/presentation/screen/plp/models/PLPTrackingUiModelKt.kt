/*
 * Maps each product-list tracking event to the analytics Hit sent to the tracker. The Screen case
 * builds a screen hit and every other case builds an event hit. Several branches fall back to one
 * fixed product-list page name when screenName is null, and several pass their properties through
 * addStoreModeProperty. toHitOrDefault calls toHit with no store mode and reaches the same
 * mapping.
 */
package com.lanteren.android.presentation.screen.plp.models

import com.lanteren.android.presentation.extensions.addStoreModeProperty
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.toDomain
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

/**
 * Translates a [PLPTrackingUiModel] to a concrete [Hit] to be sent to the tracker.
 */
fun PLPTrackingUiModel.toHit(
    screenName: String? = null,
    storeMode: String?,
): Hit =
    when (this) {
        is PLPTrackingUiModel.Screen -> {
            // A null screenName falls back to the default product-list page, and that one value
            // fills both screenName and pageName of the screen hit.
            val pageName = screenName ?: "LVPass/products_catalog/productlist"

            Hit.ScreenHit.DefaultScreenHit(
                screenName = pageName,
                pageName = pageName,
                pageType = "product_list",
                additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(storeMode),
            )
        }

        is PLPTrackingUiModel.ProductClick -> {
            val pageName = screenName ?: "LVPass/products_catalog/productlist"

            SkuIdUiModel.checkId(sku)

            val productSkus = listOf(sku.toDomain())
            // The single-sku product property is built first, and that list is then passed to
            // addStoreModeProperty with storeMode.
            val additionalProperties = listOf(AdditionalProperty.ProductSku(productSkus)).addStoreModeProperty(storeMode)

            Hit.EventHit.DefaultEventHit(
                eventScreen = pageName,
                eventCategory = "product_selection",
                eventAction = "productlist",
                eventLabel = "e-commerce_interaction",
                additionalProperties = additionalProperties,
            )
        }

        is PLPTrackingUiModel.FilterClick -> {
            val pageName = screenName ?: "LVPass/products_catalog/productlist"

            Hit.EventHit.DefaultEventHit(
                eventScreen = pageName,
                eventCategory = "show_filters",
                eventAction = "filter_selection",
                eventLabel = "filter",
                additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(storeMode),
            )
        }

        is PLPTrackingUiModel.StoreModeSelection -> {
            // The store-mode prefix goes before the screen name or its default, so a screenName of
            // "plp" gives the prefix followed by "plp"; this hit carries no additional properties.
            val pageName = "LVPass/StoreMode/${screenName ?: "LVPass/products_catalog/productlist"}"

            // This when has no else branch, so a new StoreModeContentUIModel value fails
            // compilation until it gets an action string, which becomes the event category.
            val eventAction =
                when (content) {
                    StoreModeContentUIModel.STORE -> {
                        "in_store"
                    }
                    StoreModeContentUIModel.ONLINE -> {
                        "online"
                    }
                }

            Hit.EventHit.DefaultEventHit(
                eventScreen = pageName,
                eventCategory = eventAction,
                eventAction = "journey",
                eventLabel = "navigation",
            )
        }

        is PLPTrackingUiModel.WishlistAdd -> {
            // The wishlist branches use a fixed catalog page name and ignore screenName.
            val pageName = "LVPass/products_catalog"

            SkuIdUiModel.checkId(sku)

            Hit.EventHit.DefaultEventHit(
                eventScreen = pageName,
                eventCategory = "AddToWishlist",
                eventAction = "productlist",
                eventLabel = "wishlist",
                additionalProperties = listOf(AdditionalProperty.ProductSku(listOf(sku.toDomain()))).addStoreModeProperty(storeMode),
            )
        }

        is PLPTrackingUiModel.WishlistAddSuccess -> {
            val pageName = "LVPass/products_catalog"

            SkuIdUiModel.checkId(sku)

            val productSkus = listOf(sku.toDomain())
            // Unlike the wishlist-add hit, the success hit carries only the sku property, with no
            // store mode.
            val additionalProperties = listOf(AdditionalProperty.ProductSku(productSkus))

            Hit.EventHit.DefaultEventHit(
                eventScreen = pageName,
                eventCategory = "AddToWishlist/Success",
                eventAction = "productlist",
                eventLabel = "e-commerce_interaction",
                additionalProperties = additionalProperties,
            )
        }

        is PLPTrackingUiModel.WishlistRemove -> {
            val pageName = "LVPass/products_catalog"

            // The sku id itself becomes the event category here, rather than being wrapped in a
            // sku property.
            Hit.EventHit.DefaultEventHit(
                eventScreen = pageName,
                eventCategory = sku.id,
                eventAction = "productlist",
                eventLabel = "wishlist_remove",
                additionalProperties = emptyList<AdditionalProperty>().addStoreModeProperty(storeMode),
            )
        }
        is PLPTrackingUiModel.NativeShare -> {
            // screenName is passed straight through with no default, so toHitOrDefault without a
            // name yields a null event screen for a share.
            Hit.EventHit.DefaultEventHit(
                eventScreen = screenName,
                eventCategory = headerTitle,
                eventAction = "product_list",
                eventLabel = "share_intention_screenshot",
            )
        }
        is PLPTrackingUiModel.OnHitSearchEvent -> {
            // The search and screenshot events use fixed page names and add no store mode; the
            // search hit tags its content type instead.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/products_catalog",
                eventCategory = "bottom_search_bar",
                eventAction = "productlist",
                eventLabel = "navigation",
                additionalProperties = listOf(AdditionalProperty.ContentType("search")),
            )
        }
        is PLPTrackingUiModel.ScreenshotTakenEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/products_catalog",
                eventCategory = plpName,
                eventAction = "productlist",
                eventLabel = "screenshot",
            )
        }
    }

/**
 * Store mode is always null here, and screenName defaults to null, so branches that have a
 * fallback use their default page name.
 */
internal fun PLPTrackingUiModel.toHitOrDefault(screenName: String? = null) =
    this.toHit(screenName = screenName, storeMode = null)
