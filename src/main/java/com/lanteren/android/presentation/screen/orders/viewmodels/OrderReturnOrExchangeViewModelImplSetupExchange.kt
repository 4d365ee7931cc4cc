/*
 * Starts an exchange for the chosen SKU and stores the outcome in exchangeSetupState. The screen
 * is popped first. Then, within one state update, the call is logged to a monitor action and the
 * setup use case is sent the SKU with the selected item's shipping group and return reason. Its
 * Result is folded into a display model or an error state, and failures also emit a notification
 * on events.
 */
package com.lanteren.android.presentation.screen.orders.viewmodels

import com.lanteren.android.domain.monitoring.orders.OrdersMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupProductUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupResponseUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupShippingMethodUiModel
import com.lanteren.android.presentation.screen.orders.models.ExchangeSetupUiModel
import com.lanteren.android.presentation.screen.orders.models.VariationsResponseUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.account.orders.ExchangeException
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import com.lanteren.foundation.model.domain.model.cart.ExchangeShippingType
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

/**
 * Processes exchange request
 *
 * @param sku product that was selected for exchange
 */
internal suspend fun OrderReturnOrExchangeViewModelImpl.setupExchange(sku: SkuIdUiModel) {

    // Navigation happens before the request starts, so the previous screen is left whether or not
    // setup later succeeds.
    goBack()

    // update is inline, so the suspending use case call and the events emission below run inside
    // its lambda; the lambda's last expression becomes the new state.
    exchangeSetupState.update {

        val monitorAction = monitor
            .createMonitorAction(
                inAppDispatch,
                OrdersMonitoring.Action.ExchangeSetup,
            )

        // Missing selection data is logged as an empty string rather than skipped, with the second
        // argument naming the field.
        monitorAction.process(selectedItem?.item?.sku ?: "", "sku")
        monitorAction.process(selectedItem?.item?.price?.display ?: "", "price")

        // An absent shipping group or return reason code is sent as an empty string. On success,
        // nulls in the address are dropped by listOfNotNull and blank parts by the filter, and the
        // rest are joined with ", ": address1 "1 High St", address2 null, city "Leeds" and
        // postalCode " " give "1 High St, Leeds".
        val newValue: ExchangeSetupResponseUiModel = setupExchangeUseCase(
            ExchangeSetupPost(
                productSku = SkuIdUiModel.checkId(sku),
                shippingGroupId = selectedItem?.shippingGroupId ?: "",
                returnReason = selectedItem?.returnReason?.code ?: "",
            ),
        ).fold(
            onSuccess = { exchangeSetupPost ->

                ExchangeSetupResponseUiModel.Result(
                    data = ExchangeSetupUiModel(
                        product = ExchangeSetupProductUiModel(
                            sku = SkuIdUiModel.checkUiModelId(exchangeSetupPost.product.sku),
                            image = exchangeSetupPost.product.image ?: "",
                            name = exchangeSetupPost.product.name,
                            productInfo = listOfNotNull(
                                exchangeSetupPost.product.color,
                                exchangeSetupPost.product.size,
                            ),
                        ),
                        shippingAddress = listOfNotNull(
                            exchangeSetupPost.shippingAddress.address1,
                            exchangeSetupPost.shippingAddress.address2,
                            exchangeSetupPost.shippingAddress.address3,
                            exchangeSetupPost.shippingAddress.address4,
                            exchangeSetupPost.shippingAddress.city,
                            exchangeSetupPost.shippingAddress.postalCode,
                            exchangeSetupPost.shippingAddress.province,
                            exchangeSetupPost.shippingAddress.country,
                        ).filter { addressPart ->

                            addressPart.isNotBlank()

                        }.joinToString(),
                        shippingMethod = when (exchangeSetupPost.shippingMethod.type) {
                            // Used as an expression, this when must be exhaustive, so any new
                            // ExchangeShippingType value has to be mapped here before the code
                            // compiles.
                            ExchangeShippingType.STANDARD -> ExchangeSetupShippingMethodUiModel.Standard(
                                title = exchangeSetupPost.shippingMethod.title,
                            )

                            // Only click and collect carries a relationshipId, taken from
                            // requestedSku, or an empty string when that is null.
                            ExchangeShippingType.CLICK_AND_COLLECT -> ExchangeSetupShippingMethodUiModel.ClickAndCollect(
                                title = exchangeSetupPost.shippingMethod.title,
                                relationshipId = requestedSku ?: "",
                                additionalInformation = exchangeSetupPost.shippingMethod.additionalInformation,
                            )
                        },
                    ),
                )

            },
            onFailure = { throwable ->

                monitorAction.reportError(
                    OrdersMonitoring.Error.ExchangeSetupError(
                        data = throwable,
                    ),
                )

                val isOutOfStock = throwable is ExchangeException.OutOfStock

                events.emit(
                    notificationBuilder.build(
                        StringResourceUiModel.ResId(
                            if (isOutOfStock) {

                                // Out of stock has two messages: the no attribute string when the
                                // variations response is Skip, otherwise the general out of stock
                                // string.
                                if (exchangeVariations.value is VariationsResponseUiModel.Skip) {

                                    CoreR.string.exchange_error_out_of_stock_no_attribute

                                } else {

                                    CoreR.string.exchange_error_out_of_stock

                                }
                            } else {

                                CoreR.string.error_generic

                            },
                        ),
                        false,
                    ),
                )

                if (isOutOfStock) {
                    // The state ignores the Skip distinction: any out of stock failure becomes
                    // Error.OutOfStock, and every other failure becomes Error.Generic.
                    ExchangeSetupResponseUiModel.Error.OutOfStock
                } else {
                    ExchangeSetupResponseUiModel.Error.Generic
                }
            },
        )

        // This runs after either fold branch, so the monitor action is cleared on success and on
        // failure.
        monitorAction.clear()

        newValue
    }
}
