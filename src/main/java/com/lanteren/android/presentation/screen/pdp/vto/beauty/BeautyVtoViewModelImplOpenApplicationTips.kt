/*
 * Opens the application tips bottom sheet, then fetches the tips for the selected product's SKU
 * and the selected look. On success it maps the tips into an ApplicationTipsUiModel and then loads
 * recommended products; on failure it closes the sheet, logs, reports a monitoring error and sends
 * a generic error notification. The loading flag is raised before the fetch and lowered on every
 * exit. The monitor is stopped on every exit.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import com.lanteren.android.domain.monitoring.MonitorAction
import com.lanteren.android.domain.monitoring.beauty.BeautyVTOMonitoring
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.ApplicationTipsUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyBottomSheet
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.StepByStepUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TutorialUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class BeautyVtoViewModelImplOpenApplicationTips(
    private val viewModel: BeautyVtoViewModelImpl,
    private val monitor: MonitorAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The sheet is opened before the loading flag is raised, so it is already showing while
        // isApplicationTipsLoading is true.
        viewModel.updateBottomSheet(BeautyBottomSheet.ApplicationTips, false)
        viewModel.isApplicationTipsLoading.update { true }
        val product = viewModel.selectedProduct.value
        val look = viewModel.selectedLook.value
        // Tips can only be requested for a selected product and look
        if (product == null || look == null) {
            // This early return skips the shared cleanup at the end, so it must lower the flag and
            // stop the monitor itself.
            viewModel.isApplicationTipsLoading.update { false }
            monitor.stop()
            return
        }
        val sku = product.sku
        SkuIdUiModel.requireValid(sku)
        viewModel.getApplicationTipsUseCase(sku, look.id)
            .onSuccess { tips ->
                viewModel.applicationTips.update {
                    // Only the step-by-step asset is optional and stays null when absent; the
                    // tutorial image is always converted.
                    ApplicationTipsUiModel(
                        tips.id,
                        tips.name,
                        tips.number,
                        tips.productName,
                        tips.colorName,
                        TutorialUiModel(
                            tips.tutorial.introduction,
                            tips.tutorial.steps,
                            tips.tutorial.image.toAssetImageUiModel(),
                        ),
                        StepByStepUiModel(
                            tips.stepByStep.title,
                            tips.stepByStep.description,
                            tips.stepByStep.asset?.toAssetUiModel(),
                        ),
                    )
                }
                // Recommended products are requested only after tips load, for the same SKU.
                viewModel.getRecommendedProducts(product.sku)
            }
            .onFailure { error ->
                viewModel.updateBottomSheet(null, false)
                viewModel.logger.logSafeE("BeautyVtoViewModelImpl", "[getApplicationTips] onFailure", error)
                monitor.error(BeautyVTOMonitoring.Error.OpenLooksDetailError(error))
                // The user sees a generic error, never the underlying cause.
                val message = StringResourceUiModel.ResId(CoreR.string.error_generic)
                val notification = viewModel.notificationBuilder.buildNotification(message, false)
                viewModel.notificationEvents.send(notification)
            }
        // Reached after either branch, so loading ends and monitoring stops whether the fetch
        // succeeded or failed.
        viewModel.isApplicationTipsLoading.update { false }
        monitor.stop()
    }
}
