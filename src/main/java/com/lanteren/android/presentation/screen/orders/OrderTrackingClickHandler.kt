/*
 * Handles two order-tracking clicks as a three-argument function object whose mode selects the
 * casts. Mode 0 reports ReturnClick, navigates to "detail" and then asks the view model to open
 * that order's details. Other modes report the selected SKU with the exchange flag, then navigate
 * to the typed return-or-exchange route with the transaction id.
 */
package com.lanteren.android.presentation.screen.orders

import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.PurchasedOrderUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId

// mode 0 handles a return click, any other value opens the return or exchange detail
class OrderTrackingClickHandler(
    private val viewModel: OrderViewModel,
    private val navController: NavHostController,
    private val mode: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                // All three casts are non-null, so a null argument throws before anything is
                // reported or navigated.
                val order = p1 as PurchasedOrderUiModel
                val transaction = p2 as TransactionUiModel
                val lineItemUiModel = p3 as TransactionItemUiModel
                // The steps run in order: report, navigate, then load the details. The view model
                // receives the transaction's identifier rather than the whole transaction.
                viewModel.onTrackingAction(OrderTrackingUiModel.ReturnClick)
                navController.navigate("detail")
                viewModel.openOrderDetails(order, transaction.identifier, lineItemUiModel)
            }

            else -> {
                // p1 and p3 must be non-null; only the line item in p2 may be null.
                val transactionId = p1 as String
                val lineItem = p2 as TransactionItemUiModel?
                val isExchange = p3 as Boolean
                // A missing line item is dropped by listOfNotNull.
                val sku = lineItem?.sku?.let { SkuIdUiModel.toSkuId(it) }
                // The list holds zero or one SKU; with a null line item it is empty, but
                // isExchange is still reported.
                viewModel.onTrackingAction(
                    OrderTrackingUiModel.ReturnOrExchangeDetailClick(
                        listOfNotNull(sku),
                        isExchange,
                    ),
                )
                // The transaction id is carried in the typed route, which matches the
                // OrderRoute.ReturnOrExchange destination registered in OrderNavGraphBuilder.
                navController.navigate(OrderRoute.ReturnOrExchange(transactionId))
            }
        }
    }
}
