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
    val monitor = monitor.startRootAction(
        inAppDispatch,
        PDPMonitoring.Action.GetAvailability
    )
    monitor.process(sku.id, label = "sku")
    // Store-mode tags are recorded only when an rmsCode is set.
    intentStoreRmsCode?.let { code ->
        monitor.process(value = "true", label = "isStoreMode")
        monitor.process(value = code, label = "rmsCode")
    }

    getProductAvailabilityUseCase.run(SkuIdUiModel.toSkuId(sku))
        .mapCatching {
            // A thrown mapping error moves into onFailure, and a null availability maps to null
            // and still counts as success.
            it?.toSkuAvailabilityUiModel(
                showDisclaimer = featureFlags.value.isTwistEnabled,
                showStaticWarning = featureFlags.value.isBackOrderDisclaimerEnabled,
                showDynamicWarning = featureFlags.value.isBackOrderDisclaimerEnhancementEnabled
            )
        }.fold(
            onSuccess = { availability ->
                val product = productState.value
                    ?.copy(skuAvailability = availability, disclaimer = availability?.disclaimer)
                if (product != null) {
                    // Availability is worked out from the copy that already holds the new sku
                    // availability, before productState is replaced.
                    productAvailability.value = getAvailability(product)
                }
                productState.value = product
            },
            onFailure = {
                if (it !is GetAvailabilityException.NotECommerce) {
                    // NotECommerce is expected, so only other failures are reported, though every
                    // failure shows CallForAvailability.
                    monitor.reportError(PDPMonitoring.Error.GetAvailabilityError(it))
                }
                productAvailability.value = ProductAvailabilityUiModel.CallForAvailability
            }
        )
    // Runs after both success and failure, so loading always ends.
    isProductLoading.value = false
    monitor.clear()
}
