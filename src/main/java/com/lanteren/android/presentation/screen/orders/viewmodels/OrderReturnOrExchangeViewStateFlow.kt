/*
 * Builds the return or exchange view state by combining the upstream flows and filling the
 * remaining fields from the view model. Each combined array is read by position, so the first nine
 * flows must come in this order: reasons, return variations, confirm return, returnable items,
 * exchange items, option categories, exchange setup, exchange submit, then the availability flag.
 * combine emits nothing until every flow has emitted once, and the view model fields are read
 * again on each emission.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.ConfirmReturnResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSubmitResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.ReasonsResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class OrderReturnOrExchangeViewStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OrderReturnOrExchangeViewModelImpl,
) : Flow<OrderReturnOrExchangeViewState> {

    override suspend fun collect(collector: FlowCollector<OrderReturnOrExchangeViewState>) {

        // A flow out of order makes an as cast throw ClassCastException, while list element types
        // go unchecked at runtime; variationsItem is always null here.
        combine(
            *flows,
        ) { result ->

            OrderReturnOrExchangeViewState(

                inAppDispatch = viewModel.inAppDispatch,
                reasons = result[0] as ReasonsResponseUiModel,
                requestReturn = result[1] as VariationsResponseUiModel?,
                confirmReturn = result[2] as ConfirmReturnResponseUiModel?,
                returnAbleItems = result[3] as List<OrderReturnOrExchangeItemUiModel>,
                exchangeItems = result[4] as List<OrderReturnOrExchangeItemUiModel>,
                customerServicePhoneNumber = viewModel.customerServicePhoneNumber,
                events = viewModel.events,
                featureFlags = viewModel.featureFlags,
                variationsItem = null,
                optionCategories = result[5] as List<CategoryOptionUiModel>,
                selectedExchangeItem = viewModel.selectedItem,
                setupExchangeProcess = result[6] as ExchangeSetupResponseUiModel,
                submitExchangeProcess = result[7] as ExchangeSubmitResponseUiModel,
                exchangeSku = viewModel.selectedSku,
                refundOrExchangeAvailable = result[8] as Boolean,
            )

        }.collect(collector)
    }
}
