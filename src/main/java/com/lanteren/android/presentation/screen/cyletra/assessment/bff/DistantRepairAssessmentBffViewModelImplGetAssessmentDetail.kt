/*
 * Loads the care service detail for the current id into the detail flow, sends an error
 * notification if the request fails, and then clears the detail loading flag.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

import com.lanteren.android.presentation.screen.repairs.models.bff.toDetailUiModel

private suspend fun DistantRepairAssessmentBffViewModelImpl.getAssessmentDetail() {
    val result = getCareServiceDetailUseCase(careServiceId ?: return)

    if (result.isSuccess) {
        careServiceDetailFlow.value = result.getOrThrow().toDetailUiModel(
            inAppDispatch = inAppDispatch,
        )
    }

    if (result.isFailure) {
        sendErrorNotification()
    }

    isDetailLoading.value = false
}
