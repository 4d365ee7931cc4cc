/*
 * Subscribes the user to a back-in-stock alert for a product's SKU and reports the outcome. The
 * use case result decides which banner goes out through the view model's notification channel, and
 * failures are also reported to the monitoring action and logged. On both paths the monitoring
 * action is cleared at the end, so the action passed in is finished here.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.pdp.PDPMonitoring
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.error.batch.NoBatchInstallationIdFoundException
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun PdpViewModelImpl.registerToProductBis(
    product: ProductUiModel,
    monitorAction: MonitorAction,
) {
    // The product SKU goes through SkuIdUiModel.checkId, and its result is the id passed to the
    // subscribe use case.
    SkuIdUiModel.checkId(product.sku).let { skuViewModelHashedId ->
        subscribeBackInStockUseCase(skuViewModelHashedId)
            .onSuccess {
                notificationChannel.send(
                    notificationBuilder.buildNotification(
                        message = StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_banner_success_description),
                        success = true,
                    )
                )
                monitorAction.clear()
            }.onFailure { failure ->
                monitorAction.reportError(PDPMonitoring.Error.SubscribeBackInStockError(failure))
                notificationChannel.send(
                    notificationBuilder.buildNotification(
                        message = StringResourceUiModel.ResId(CoreR.string.notify_back_in_stock_banner_error_description),
                        success = false,
                    )
                )
                // Both branches only log. A missing installation id logs the exception's own
                // message, while any other failure adds a prefix pointing at the installation id.
                when (failure) {
                    is NoBatchInstallationIdFoundException ->
                        LegacyLogger.logSafeE(
                            PdpViewModelImpl::class.java.name,
                            failure.message,
                        )

                    else ->
                        LegacyLogger.logSafeE(
                            PdpViewModelImpl::class.java.name,
                            "Impossible to subscribe at back in stock, check installation id. ${failure.message}",
                        )
                }
                monitorAction.clear()
            }
    }
}
