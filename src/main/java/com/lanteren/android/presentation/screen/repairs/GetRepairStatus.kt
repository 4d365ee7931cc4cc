/*
 * Fetches the repair status map and stores it as translation models in statusTranslations, passing
 * the current isShippedFromEhubEnabled flag. An exception from the use case is caught by
 * runCatching and only logged, which leaves statusTranslations unchanged.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatusTranslationUiModels

internal suspend fun RepairViewModelImpl.getRepairStatus() {
    runCatching {
        getRepairStatusMapUseCase()
    }.fold(
        onSuccess = {
            statusTranslations.value = it.toRepairStatusTranslationUiModels(
                featureFlags.value.isShippedFromEhubEnabled
            )
        },
        onFailure = {
            logger.logSafeE(
                tag = "RepairViewModelImpl",
                message = "Unable to get repair status",
                throwable = it
            )
        }
    )
}
