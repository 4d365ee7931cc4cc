/*
 * Loads cached orders and finds the order holding the view model's transaction. It fills the view
 * model's returnable items from that transaction's items that are eligible for return. It then
 * sends a tracking event with their SKUs and selects the first item. It copies the return
 * disclaimer and delivery store name into two view model fields and turns loading off. Any
 * exception along the way is caught, signalled on the not-found error channel and logged.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeItemUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderTrackingUiModel
import com.lanteren.android.presentation.screen.orders.models.mappers.toTransactionItemUiModel
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.update

internal class ReturnableItemsInitializer(private val viewModel: OrderReturnOrExchangeViewModelImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            val ordersCache = with(viewModel.getOrdersUseCase) {
                // getOrThrow turns a failed cache read into an exception that runCatching catches
                // below.
                repository.getOrders().getCache().getOrThrow()
            }

            // First order, ongoing or past, that holds the transaction being returned
            val order = ordersCache.run {
                // Ongoing orders come before history, so a match in an ongoing order wins; a null
                // section or order list adds nothing.
                buildList {
                    ongoing?.orders?.let { addAll(it) }
                    history?.orders?.let { addAll(it) }
                }.firstNotNullOf { order ->
                    val transaction = order.transactions.firstOrNull {
                        it.identifier == viewModel.transactionId
                    }
                    // If no order holds the transaction, firstNotNullOf throws
                    // NoSuchElementException, which ends in onFailure.
                    if (transaction != null) {
                        order to transaction
                    } else {
                        null
                    }
                }
            }

            // A null location id becomes an empty string.
            val locationId = order.first.locationId.orEmpty()
            val shippingGroupId = order.second.shippingGroupId

            viewModel.returnableItems.update {
                order.second.items
                    .filter { it.eligibleForReturn }
                    .map {
                        OrderReturnOrExchangeItemUiModel(
                            item = it.toTransactionItemUiModel(),
                            locationId = locationId,
                            shippingGroupId = shippingGroupId,
                        )
                    }
            }

            // Reads returnableItems.value after the update above, so the event lists exactly the
            // eligible items' SKUs.
            viewModel.trackOrder(
                data = OrderTrackingUiModel.ReturnFormScreen(
                    skus = viewModel.returnableItems.value.map { SkuId(it.item.sku.checkId()) },
                )
            )

            // Null when no item is eligible for return.
            viewModel.selectedItem = viewModel.returnableItems.value.firstOrNull()
            viewModel.selectedSku = order.second.returnDisclaimer
            viewModel.requestedSku = order.second.delivery?.storeName

            // Loading is finished once the returnable items are filled.
            viewModel.isLoading.update {
                false
            }
        }.onFailure {
            // On failure isLoading is left unchanged here.
            viewModel.shippingGroupNotFoundErrors.trySendBlocking(Unit)
            viewModel.logger.logSafeE(viewModel.LOG_TAG, it.message, it)
        }
    }
}
