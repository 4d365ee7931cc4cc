package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.domain.monitoring.pdp.PDPMonitoring
import com.lanteren.android.domain.usecase.products.GetAvailabilityException
import com.lanteren.android.presentation.screen.pdp.mappers.toSkuAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Loads product availabilities.
 */
internal suspend fun PdpViewModelImpl.loadProductAvailabilities(sku: SkuIdUiModel) {
    // The local monitor shadows the property; every process, reportError and clear call below goes
    // to this one action.
    val monitor = monitor.createMonitorAction(
        inAppDispatch,
        PDPMonitoring.Action.GetAvailability
    )
    monitor.process(sku.value, key = "sku")
    // Store-mode tags are recorded only when an rmsCode is set.
    rmsCode?.let { code ->
        monitor.process(value = "true", key = "isStoreMode")
        monitor.process(value = code, key = "rmsCode")
    }

    getProductAvailabilityUseCase.getAvailability(sku)
        .mapCatching {
            // A thrown mapping error moves into onFailure, and a null availability maps to null
            // and still counts as success.
            it?.toSkuAvailabilityUiModel(
                isTwistEnabled = featureFlags.value.isTwistEnabled,
                isBackInStockEnabled = featureFlags.value.isBackOrderDisclaimerEnabled,
                isBackInStockMultiEnabled = featureFlags.value.isBackOrderDisclaimerEnhancementEnabled
            )
        }.fold(
            onSuccess = { availability ->
                val product = productState.value
                    ?.copy(skuAvailability = availability, disclaimer = availability?.disclaimer)
                if (product != null) {
                    // Availability is worked out from the copy that already holds the new sku
                    // availability, before productState is replaced.
                    availabilityState.value = getAvailability(product)
                }
                productState.value = product
            },
            onFailure = {
                if (it !is GetAvailabilityException.NotECommerce) {
                    // NotECommerce is expected, so only other failures are reported, though every
                    // failure shows CallForAvailability.
                    monitor.reportError(PDPMonitoring.Error.GetAvailabilityError(it))
                }
                availabilityState.value = ProductAvailabilityUiModel.CallForAvailability
            }
        )
    // Runs after both success and failure, so loading always ends.
    loadingState.value = false
    monitor.clear()
}
