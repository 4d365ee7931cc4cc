/*
 * Submits the selected items of a return and drives the return UI through it. It logs a tracking
 * event, puts Loading into sizeGuide and opens the ReturnRequest sheet, then sends one
 * OrderReturnItem per selected item with a reason to confirmOrderReturnUseCase. On success
 * sizeGuide becomes Validated or PartiallyValidated; on failure it is cleared, the sheet is closed
 * and an error notification goes out through events.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.orders.models.ConfirmReturnResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeBottomSheet
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnItem
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

private suspend fun OrderReturnOrExchangeViewModelImpl.confirmReturn() {
    // Products lists every item in itemsReadyForReturn, while amount and reasons cover only
    // selected ones, with a missing reason tracked as an empty string; for three items, two
    // selected and one of those without a reason, that gives three SKUs, amount "2" and reasons
    // [code, ""].
    trackOrder(
        OrderTrackingUiModel.ReturnConfirmClick(
            products = itemsReadyForReturn.value
                .map { SkuIdUiModel.checkId(it.item.sku) }
                .map(::SkuId),
            amount = itemsReadyForReturn.value.filter { it.isSelectedForReturn }.size
                .toString(),
            reasons = itemsReadyForReturn.value.filter { it.isSelectedForReturn }
                .map { it.returnReason?.code ?: "" },
        )
    )
    sizeGuide.value = ConfirmReturnResponseUiModel.Loading
    showBottomSheet(OrderReturnOrExchangeBottomSheet.ReturnRequest)
    // Only items with a chosen reason are sent
    val requests = itemsReadyForReturn.value.filter { it.isSelectedForReturn }.mapNotNull {
        // A selected item without a reason yields null and is dropped, so fewer requests can be
        // sent than the tracked amount; quantity is left null.
        it.returnReason?.let { reason ->
            OrderReturnItem(
                shippingGroupId = it.shippingGroupId,
                reason = reason.code,
                locationId = it.locationId,
                skuId = SkuIdUiModel.checkId(it.item.sku),
                quantity = null,
            )
        }
    }
    confirmOrderReturnUseCase.confirm(requests)
        .onSuccess { response ->
            trackOrder(OrderTrackingUiModel.ReturnSuccessScreen)
            sizeGuide.update {
                // An empty response means Validated; any entry in it means PartiallyValidated.
                when (response.isEmpty()) {
                    true -> ConfirmReturnResponseUiModel.Validated
                    false -> ConfirmReturnResponseUiModel.PartiallyValidated
                }
            }
        }.onFailure {
            sizeGuide.update { null }
            showBottomSheet(null)
            events.emit(
                notificationBuilder.buildNotification(
                    text = StringResourceUiModel.ResId(CoreR.string.return_an_order_error_when_submitting),
                )
            )
        }
}
