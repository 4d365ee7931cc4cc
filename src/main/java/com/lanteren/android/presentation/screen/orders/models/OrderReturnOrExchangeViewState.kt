/*
 * Holds the whole screen state for returning or exchanging order items, combining the loaded
 * reasons, variations and exchange setup results with the item lists and feature flags.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import kotlinx.coroutines.flow.MutableSharedFlow

data class OrderReturnOrExchangeViewState(
    val inAppDispatch: InAppDispatch,
    val reasons: ReasonsResponseUiModel = ReasonsResponseUiModel.Loading,
    val variations: VariationsResponseUiModel? = null,
    val confirmReturn: ConfirmReturnResponseUiModel? = null,
    val returnableItems: List<OrderReturnOrExchangeItemUiModel>,
    val selectedItems: List<OrderReturnOrExchangeItemUiModel>,
    val contactUsPhoneNumber: String? = null,
    val notifications: MutableSharedFlow<NotificationUiModel> = MutableSharedFlow(),
    val featureFlags: OrderReturnOrExchangeFeatureFlags,
    val exchangeVariations: ProductExchangeCategoryUiModel? = null,
    val selectedVariants: List<CategoryOptionUiModel> = emptyList(),
    val exchangeableItem: OrderReturnOrExchangeItemUiModel? = null,
    val exchangeSetup: ExchangeSetupResponseUiModel =
        ExchangeSetupResponseUiModel.Loading,
    val exchangeSubmit: ExchangeSubmitResponseUiModel? = null,
    val returnDisclaimer: String? = null,
    val isExchangeAvailable: Boolean = false
) {
    /**
     * True only when the exchangeable item, if any, is not already exchanged, variations are
     * absent or finished without error, and a skipped variation step does not meet an out-of-stock
     * setup; for example, Skip with a Loading setup allows submit, but Skip with OutOfStock blocks
     * it.
     */
    val canSubmit: Boolean
        get() = (exchangeableItem?.item?.isExchanged != true) &&
                variations !is VariationsResponseUiModel.Loading &&
                variations !is VariationsResponseUiModel.Error &&
                !(
                    variations is VariationsResponseUiModel.Skip &&
                        exchangeSetup is ExchangeSetupResponseUiModel.Error.OutOfStock
                    )
}
