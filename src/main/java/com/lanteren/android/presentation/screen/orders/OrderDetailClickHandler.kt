/*
 * Turns an order-detail click into a tracking action on OrderViewModel and then forwards the
 * clicked value to a callback. The handler is a function object with four untyped arguments, and
 * its mode decides how the first argument is cast and which OrderTrackingUiModel variant is sent.
 * Both branches build the same OrderTrackingDataUiModel from the transaction, the line item and
 * the order number. That action is reported only when all three are non-null.
 */
package com.lanteren.android.presentation.screen.orders

import com.lanteren.android.presentation.screen.orders.models.OrderTrackingDataUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel

// mode 0 handles a tracking link click, any other value an image click
class OrderDetailClickHandler(
    private val viewModel: OrderViewModel,
    private val onCallback: (Any?) -> Unit,
    private val mode: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Arguments are positional: p1 is the clicked value, p2 the transaction, p3 the line item and
     * p4 the order number; only p2 to p4 may be null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (mode) {
            0 -> {
                // A non-null cast, so a null or non-String link throws before any tracking or
                // callback happens.
                val link = p1 as String
                val transaction = p2 as TransactionUiModel?
                val lineItem = p3 as TransactionItemUiModel?
                val orderNumber = p4 as String?
                if (transaction != null && lineItem != null && orderNumber != null) {
                    // The status field carries orderNumber, not the clicked link.
                    viewModel.onTrackingAction(
                        OrderTrackingUiModel.TrackingLinkClick(
                            OrderTrackingDataUiModel(
                                transactionId = transaction.identifier,
                                shippingType = transaction.shippingType,
                                statusId = orderNumber,
                                totalAmount = transaction.transactionAmount,
                                price = lineItem.price.display,
                                sku = lineItem.sku.id,
                            ),
                        ),
                    )
                }
                // Runs whether or not the tracking step was skipped, so a click with missing
                // transaction data still reaches the callback with the link.
                onCallback(link)
            }

            else -> {
                // The star projection checks only that p1 is a List; the element type is not
                // checked here and the list is passed on unchanged.
                val images = p1 as List<*>
                val transaction = p2 as TransactionUiModel?
                val lineItem = p3 as TransactionItemUiModel?
                val orderNumber = p4 as String?
                if (transaction != null && lineItem != null && orderNumber != null) {
                    // Built exactly as in mode 0, statusId included; only the DetailImageClick
                    // variant tells the two clicks apart.
                    viewModel.onTrackingAction(
                        OrderTrackingUiModel.DetailImageClick(
                            OrderTrackingDataUiModel(
                                transactionId = transaction.identifier,
                                shippingType = transaction.shippingType,
                                statusId = orderNumber,
                                totalAmount = transaction.transactionAmount,
                                price = lineItem.price.display,
                                sku = lineItem.sku.id,
                            ),
                        ),
                    )
                }
                // As in mode 0, the callback always receives p1, even when nothing was reported.
                onCallback(images)
            }
        }
    }
}
