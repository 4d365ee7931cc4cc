/*
 * Adds a list of SKUs to the cart from the beauty try-on view model and turns the outcome into a
 * user notification, monitoring reports, an optional SKU availability update and a cart count
 * refresh. A monitor action is created first and cleared at the end, and the loading flag wraps
 * the cart call. The call's result is folded: success with a recorded per-item error is treated as
 * a partial failure, success without one as full success, and outright failure is mapped by error
 * type to a message. A back-in-stock alert action is offered only for a single out-of-stock SKU
 * when the feature flag allows it.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.domain.monitoring.beauty.BeautyVTOMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationAction
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyNotificationAction
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.toBeautyAddToCartUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking.BeautyVtoTrackingUiModel
import com.lanteren.foundation.model.domain.error.cart.MaxQuantityReached
import com.lanteren.foundation.model.domain.error.cart.MaxSkuQuantityReached
import com.lanteren.foundation.model.domain.error.cart.OutOfStockError
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

/**
 * Adds the products to the cart.
 * Sends a notification according to the success or error of the addition.
 *
 * @param skuIds The list of SKUs to be added.
 */
@Suppress("LongMethod")
internal suspend fun BeautyVtoViewModelImpl.addToCartBlock(skuIds: List<SkuIdUiModel>) {
    // Created before the loading flag is set so both outcome branches report to this same action;
    // it is cleared at the end.
    val updateCartMonitorAction = monitor.createMonitorAction(
        state,
        BeautyVTOMonitoring.Action.AddToCart,
    )
    isLoading.update { true }
    // Each domain SKU is paired with null as the second element of the pair that addToCart
    // expects.
    val skuList = SkuIdUiModel.toDomainList(skuIds).map {
        it to null
    }
    cartUseCase.addToCart(skuList).fold(
        onSuccess = { multipleCart ->
            val error = multipleCart.errors.firstOrNull()?.error
            val notification = if (error != null) {
                // Only the first per-item error is reported, marked partial because the call
                // itself succeeded.
                updateCartMonitorAction.reportError(
                    BeautyVTOMonitoring.Error.AddToCartError(
                        isPartialError = true,
                        throwable = error,
                    ),
                )
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.multiple_add_to_cart_one_product_not_added_error),
                    notificationAction = BeautyNotificationAction.GoToCart,
                )
            } else {
                updateCartMonitorAction.process(
                    param = skuIds.joinToString(","),
                    key = "skus",
                )
                // Counts items without an error entry; for example 3 SKUs and 0 errors gives 3,
                // which both picks the plural form and fills its argument.
                val successesCount = skuIds.size - multipleCart.errors.size
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.PluralResId(
                        resId = CoreR.plurals.multiple_add_to_cart_success_message,
                        count = successesCount,
                        args = listOf(successesCount),
                    ),
                    isAnchoredToBottom = true,
                    notificationAction = BeautyNotificationAction.GoToCart,
                )
            }
            notificationChannel.send(notification)
            if (shouldUpdateSkuState) {
                // Only the first SKU's availability is updated, and it is marked out of stock
                // whenever a partial error was found, whatever its type.
                updateSkuAvailability(skuIds.first().value, isOutOfStock = error != null)
            }

            val cartCount = multipleCart.cart.itemCount
            eventBus.emit(AppEvent.RefreshCartCountEvent(cartCount))
        },
        onFailure = {
            if (shouldUpdateSkuState) {
                updateSkuAvailability(skuIds.first().value, isOutOfStock = it is OutOfStockError)
            }
            val outOfStockAlertProduct = if (it is OutOfStockError && skuIds.size == 1 && vtoFlags.isOutOfStockAlertEnabled) {
                // Lookup failures, including an invalid id rejected by checkId, become null so the
                // notification falls back to no action.
                runCatching {
                    val skuId = skuIds.first().value
                    SkuIdUiModel.checkId(skuId)
                    val productList = getSkusProductsListUseCase.catalogRepository.getProducts(
                        listOf(SkuId(skuId)),
                    )
                    productList.products.firstOrNull()
                        ?.toBeautyAddToCartUiModel(isMultipleMode = false)
                }.getOrNull()?.takeIf { alertProduct ->
                    alertProduct.isBackInStockEnabled
                }
            } else {
                // Multi-SKU adds, other error types and a disabled flag never offer an alert.
                null
            }
            val errorMessage = when (it) {
                is OutOfStockError -> StringResourceUiModel.ResId(CoreR.string.multiple_add_to_cart_one_product_out_of_stock_error)
                is MaxQuantityReached -> StringResourceUiModel.ResId(CoreR.string.cart_error_too_much_products)
                is MaxSkuQuantityReached -> StringResourceUiModel.ResId(CoreR.string.error_add_cart_multiple_product)
                else -> StringResourceUiModel.ResId(CoreR.string.generic_api_error_message)
            }
            val action = if (outOfStockAlertProduct != null) {
                // The SKU is passed as both the try-on id and the SKU id of the tracking event.
                with(outOfStockAlertProduct.sku) {
                    trackEvent(
                        BeautyVtoTrackingUiModel.OnSnackbarOpenAlertClickedEvent(
                            vtoId = this,
                            skuId = this,
                            beautyMode = vtoMode.value,
                        ),
                    )
                }
                BeautyNotificationAction.NotifyItem(outOfStockAlertProduct)
            } else {
                NotificationAction.NoAction
            }
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    message = errorMessage,
                    notificationAction = action,
                ),
            )

            updateCartMonitorAction.reportError(
                BeautyVTOMonitoring.Error.AddToCartError(
                    isPartialError = false,
                    throwable = it,
                ),
            )
        },
    )
    // Runs after either branch, so the monitor action and loading flag are reset whether the add
    // succeeded or failed.
    updateCartMonitorAction.clear()
    isLoading.update { false }
}
