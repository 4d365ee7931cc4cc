/*
 * Asks the back-in-stock use case to notify about a SKU, sets a loading flag around the request,
 * and then sends a success or error notification on the view model's channel.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

internal suspend fun subscribeBackInStock(receiver: BeautyVtoViewModelImpl, sku: String) {
    receiver.isBackInStockLoading.update { true }
    SkuIdUiModel.checkId(sku)

    val result = receiver.backInStockUseCase.notifyWhenBackInStock(sku)

    // Only isSuccess is read, so any failure gets the same error text and its cause is not used.
    val message = if (result.isSuccess) {
        receiver.notificationBuilder.buildNotification(
            StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_banner_success_description),
            true
        )
    } else {
        receiver.notificationBuilder.buildNotification(
            StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_banner_error_description),
            false
        )
    }

    receiver.notificationChannel.send(message)

    // The flag stays true until send returns, so it is also true while the send is suspended.
    receiver.isBackInStockLoading.update { false }
}
