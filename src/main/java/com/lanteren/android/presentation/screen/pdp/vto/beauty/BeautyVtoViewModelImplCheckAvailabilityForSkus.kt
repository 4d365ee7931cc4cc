/*
 * Opens a loading bottom sheet, then fetches product data for all given SKU ids in one request and
 * stock availability with one request per SKU, all running concurrently inside a coroutineScope.
 * If any child request throws, the scope cancels the others and the exception propagates to the
 * caller. Product data decides the outcome: with it, a multi-product add-to-cart sheet is shown;
 * without it, the sheet is closed and a generic error notification is sent. Availability only
 * controls whether each item's add-to-cart button is visible.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.toBeautyAddToCartUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.BeautyVtoTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun BeautyVtoViewModelImpl.checkAvailabilityForSkusBody(
    skuIds: List<SkuIdUiModel>,
) = coroutineScope<Unit> {
    showBottomSheet(BeautyBottomSheet.Loading, false)

    val skusDeferred = async {
        skusRequest(skuIds = skuIds.map { it.value })
    }

    val availabilityDeferreds = skuIds.map { sku ->
        async { availabilityRequest(sku.value) }
    }

    val skus = skusDeferred.await()
    // Null availability results are dropped. Any product left without a match therefore keeps its
    // add-to-cart button visible.
    val availabilities = availabilityDeferreds.mapNotNull { it.await() }

    if (skus != null) {
        // Tracking is skipped when no current product is set, but the sheet is still shown.
        val keywords = currentProduct.value
        if (keywords != null) {
            trackEvent(BeautyVtoTrackingUiModel.VtoMultipleProductBottomSheetScreen(toTrackingProduct(keywords)))
        }
        showBottomSheet(
            BeautyBottomSheet.AddToCartMultiple(
                addToCartList = skus.products.map {
                    // A null sku never matches. With products ["A", "B"] and availabilities [A:
                    // inStock=false], A gets false and B defaults to true.
                    val availability = availabilities.find { a -> a.sku != null && a.sku == it.sku }
                    it.toBeautyAddToCartUiModel(
                        isAddToCartVisible = availability?.inStock ?: true,
                    )
                },
            ),
            false,
        )
    } else {
        // The loading sheet is cleared before the error is sent, so it does not stay open.
        showBottomSheet(null, false)
        notificationChannel.send(
            NotificationBuilder.buildNotification(
                contentProvider = contentProvider,
                textToDisplay = StringResourceUiModel.ResId(CoreR.string.error_generic),
            ),
        )
    }
}
