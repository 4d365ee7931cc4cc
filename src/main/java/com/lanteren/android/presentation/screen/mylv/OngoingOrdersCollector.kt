/*
 * Receives order-list results. On failure it logs and reports through the view model's logger and
 * monitor. On success it writes the order count and the flattened transactions into the view
 * model's flows.
 */
package com.lanteren.android.presentation.screen.mylv

import com.lanteren.android.domain.monitoring.mylv.MyLvMonitoring
import com.lanteren.android.presentation.screen.orders.models.mappers.toPurchaseUiModel
import com.lanteren.foundation.model.domain.error.account.AccountUnderProcessException
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class OngoingOrdersCollector(private val viewModel: MyLvViewModelImpl) : FlowCollector<Result<OrderList>> {
   override suspend fun emit(value: Result<OrderList>) {
       val data = value.getOrNull()
       val exception = value.exceptionOrNull()
       if (exception != null) {
           // Only AccountUnderProcessException keeps its own message; any other failure is logged
           // with a fixed text.
           val errorMessage = if (exception is AccountUnderProcessException) {
               exception.message
           } else {
               "Unable to retrieve orders list"
           }
           viewModel.logger.logSafeE("MyLvViewModelImpl", errorMessage, exception)
           viewModel.monitorAction?.reportError(
               MyLvMonitoring.Error.LoadMyOrdersError(exception)
           )
       } else data?.run {
           // Sets ordersCounter on the current counters object in place instead of assigning a new
           // value to countersFlow.
           viewModel.countersFlow.value.ordersCounter = totalNumberOfItems
           viewModel.ordersFlow.update {
               data.toPurchaseUiModel(viewModel.inAppDispatch, false).purchases.flatMap { it.transactions }
           }
       }
   }
 }
