/*
 * Submits an exchange request as an extension on the exchange view model and reads and writes that
 * model's state directly. It needs a loaded setup. It tracks the click, sets the submit state to
 * Loading and shows the request sheet. It then calls the submit use case under a monitor action. A
 * success becomes Success. A failure is tracked and reported, the sheet is hidden, an error
 * notification is emitted and an error state is returned. The monitor action is cleared before the
 * final state is assigned.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.domain.monitoring.orders.OrdersMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupShippingMethodUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.account.orders.ExchangeException
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun OrderReturnOrExchangeViewModelImpl.submitExchange() {
        // If the setup state is anything other than Result, the function returns at once, with no
        // tracking and no state change.
        val setup = (_exchangeSetupState.value as? ExchangeSetupResponseUiModel.Result)?.setup ?: return
        val itemSku = selectedItem?.item?.sku?.let { SkuIdUiModel.checkId(it) }
        // This when has no else branch, so it compiles only while these two are the only shipping
        // method types; adding a new type needs its own name here.
        val shippingMethodName = when (setup.shippingMethod) {
            is ExchangeSetupShippingMethodUiModel.Standard -> "standard"
            is ExchangeSetupShippingMethodUiModel.ClickAndCollect -> "click_and_collect"
        }
        trackOrder(
            OrderTrackingUiModel.ConfirmExchangeClick(
                skuIds = listOfNotNull(itemSku),
                shippingMethodName = shippingMethodName
            )
        )

        // Loading and the ExchangeRequest sheet are set before the suspending use case call, so
        // the UI shows the pending request while it runs.
        _exchangeSubmitState.value = ExchangeSubmitResponseUiModel.Loading
        setBottomSheet(OrderReturnOrExchangeBottomSheet.ExchangeRequest)

        val productId = setup.product.sku
        // The whole submit runs once inside run, and the state is set to whatever the fold returns.
        // The failure branch also emits events and hides the sheet from inside this block.
        _exchangeSubmitState.value = run {
            val monitorAction = monitor.createMonitorAction(
                inAppDispatch,
                OrdersMonitoring.Action.ExchangeSubmit
            )
            
            // A missing selected item or price is passed as an empty string instead of skipping
            // the call.
            monitorAction.process(selectedItem?.item?.sku ?: "", "sku")
            monitorAction.process(selectedItem?.item?.price?.display ?: "", "price")

            SkuIdUiModel.checkId(productId)

            // fold turns the Result into the new submit state. On success, only Success is
            // returned and the bottom sheet is left unchanged.
            val result = submitExchangeUseCase(productId).fold(
                onSuccess = {
                    ExchangeSubmitResponseUiModel.Success
                },
                onFailure = { throwable ->
                    val exception = throwable as? ExchangeException
                    val errorSku = selectedItem?.item?.sku?.let { SkuIdUiModel.checkId(it) }
                    trackOrder(
                        OrderTrackingUiModel.ExchangeFailure(
                            skuIds = listOfNotNull(errorSku),
                            exceptionName = exception?.errorCode ?: ""
                        )
                    )
                    monitorAction.reportError(OrdersMonitoring.Error.ExchangeSubmitError(throwable))
                    setBottomSheet(null)
                    val isOutOfStock = exception is ExchangeException.OutOfStock
                    val resId = when {
                        // Out-of-stock with Skip variations uses the no-attribute text.
                        // Out-of-stock with any other variations, or with null variations, uses
                        // the plain out-of-stock text. Any other failure, including one that is
                        // not an ExchangeException, uses the generic submit error.
                        isOutOfStock ->
                            _exchangeVariations.value?.let { variations ->
                                if (variations is VariationsResponseUiModel.Skip) {
                                    CoreR.string.exchange_error_out_of_stock_no_attribute
                                } else {
                                    CoreR.string.exchange_error_out_of_stock
                                }
                            } ?: CoreR.string.exchange_error_out_of_stock

                        else -> CoreR.string.return_an_order_error_when_submitting
                    }
                    _events.emit(
                        notificationBuilder.buildNotification(
                            StringResourceUiModel.ResId(resId),
                            false
                        )
                    )
                    if (isOutOfStock) {
                        // The error state follows the message choice: OutOfStock only when the
                        // exception is ExchangeException.OutOfStock, Generic otherwise.
                        ExchangeSubmitResponseUiModel.Error.OutOfStock
                    } else {
                        ExchangeSubmitResponseUiModel.Error.Generic
                    }
                }
            )
            // The monitor action is cleared once the fold has produced a state, for both success
            // and failure, and before that state is assigned.
            monitorAction.clear()
            result
        }
    }
