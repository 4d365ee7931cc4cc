/*
 * Loads exchange options for selectedItem into exchangeVariations, first setting it to Loading.
 * Each attempt opens a monitoring action that records the item's sku and displayed price, calls
 * exchangeVariationsUseCase, reports any failure and is cleared once the result is mapped. The
 * result is written with compareAndSet, and the whole attempt repeats if the state changed during
 * the call.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.domain.monitoring.orders.OrdersMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.account.orders.ExchangeException
import com.lanteren.foundation.resources.phrase.CoreR

private suspend fun OrderReturnOrExchangeViewModelImpl.fetchVariations() {
    exchangeVariations.apply {
        value = VariationsResponseUiModel.Loading
        while (true) {
            val current = value
            // With no selected item nothing is called or monitored, and the state becomes the same
            // eligibility Error used for other failures.
            val newValue = selectedItem?.let { item ->
                val action = monitor.toDynatraceAction(
                    application = inAppDispatch,
                    action = OrdersMonitoring.Action.ExchangeFetchVariations,
                )
                action.processString(value = item.item.sku, dimension = "sku")
                action.processString(value = item.item.price.display, dimension = "price")
                exchangeVariationsUseCase.getVariations(
                    skuId = SkuIdUiModel.checkId(item.item.sku),
                    price = item.item.price.amount,
                    priceWithoutVAT = item.item.priceWithoutVAT.amount,
                ).fold(
                    onSuccess = { VariationsResponseUiModel.Result(it.toProductExchangeCategoryUiModel()) },
                    onFailure = {
                        action.reportError(
                            error = OrdersMonitoring.Error.ExchangeFetchVariationsError(it)
                        )
                        when (it is ExchangeException.Skip) {
                            // A failure of type ExchangeException.Skip becomes Skip instead of
                            // Error, though it is still reported to monitoring as an error.
                            true -> VariationsResponseUiModel.Skip
                            false -> VariationsResponseUiModel.Error(
                                StringResourceUiModel.ResId(CoreR.string.exchange_eligibility_error)
                            )
                        }
                    },
                )
                    .also { action.clear() }
            } ?: VariationsResponseUiModel.Error(
                StringResourceUiModel.ResId(CoreR.string.exchange_eligibility_error)
            )

            // compareAndSet checks against the value read at the start of the attempt, so a write
            // made meanwhile causes a new fetch with a new monitoring action.
            if (compareAndSet(current, newValue)) break
        }
    }
}
