/*
 * Renders the reason picker in its error state: full width, no title or subtitle, and a fixed
 * error message. Its order item has transaction fields that are all empty strings, empty
 * collections, false flags, nulls or amounts of -1.0. The click callback is remembered in a
 * replace group so it keeps one identity, while the item model is rebuilt on every call that is
 * not skipped. The skip check and tracing wrap the body as in the sibling panels.
 */
package com.lanteren.android.presentation.screen.orders.components.exchange

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.PriceItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import java.util.LinkedHashSet

@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object OrderReturnOrExchangeComponentsLambda1162327009 : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // This early exit is taken only when the composer reports skipping and changed masked with
        // 0b0011 is 0b0010, for example changed = 2.
        if (changed and 0b0011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1162327009,
                changed,
                -1,
                "com.lanteren.android.presentation.screen.orders.components.exchange.ComposableSingletons\$OrderReturnOrExchangeComponentsKt.lambda\$1162327009.<anonymous> (OrderReturnOrExchangeComponents.kt:554)"
            )
        }
        // The click callback is created once and kept across recompositions.
        composer.startReplaceGroup(1849434622)
        // A slot with nothing stored reads as Composer.Empty, which the identity check below
        // detects. Any other value is the lambda stored on an earlier pass.
        var onItemClicked = composer.rememberedValue()
        if (onItemClicked === Composer.Empty) {
            // Accepts two arguments of any type and ignores both, so selecting a reason has no
            // effect here.
            onItemClicked = { _: Any?, _: Any? -> }
            composer.updateRememberedValue(onItemClicked)
        }
        composer.endReplaceGroup()
        // The item is built inline rather than remembered. Each recomposition therefore creates a
        // new OrderReturnOrExchangeItemUiModel, a new TransactionItemUiModel and a new empty
        // LinkedHashSet.
        OrderReturnOrExchangeReasonPicker(
            modifier =
                Modifier
                    .fillMaxWidth(),
            title = null,
            subTitle = null,
            errorMessage = "Fail retrieving reasons",
            item =
                OrderReturnOrExchangeItemUiModel(
                    transaction =
                        TransactionItemUiModel(
                            id = "",
                            subOrders = null,
                            totalAmount =
                                PriceItemUiModel(
                                    amountWithoutTax = -1.0,
                                    currency = ""
                                ),
                            isInPreOrder = false,
                            transactionId = "",
                            orderDate = "",
                            listOfItems = emptyList(),
                            productTotal =
                                PriceItemUiModel(
                                    amountWithoutTax = -1.0,
                                    currency = ""
                                ),
                            taxIncl = 0,
                            shippingTotal = "",
                            billingAddress = "",
                            showTransactionOrderId = false,
                            purchaseTypeLabelVisible = false,
                            purchaseTypeLabel = null,
                            shipmentMethodsLabel = emptyList(),
                            customerTypeLabelVisible = false,
                            customerTypeLabel = null,
                            customerTypeExtendedLabelList = LinkedHashSet()
                        ),
                    itemIdentifier = "",
                    itemName = ""
                ),
            onItemClicked = onItemClicked as (Any?, Any?) -> Unit,
            composer,
            200118,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
