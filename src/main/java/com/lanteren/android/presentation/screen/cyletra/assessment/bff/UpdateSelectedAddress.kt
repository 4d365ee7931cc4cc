/*
 * Pushes the user's chosen address to the care service and mirrors the outcome in view-model
 * state. Detail loading and submitting are set busy before the use case runs. On success the
 * selection becomes both the shipping and billing address, the formatted text is rebuilt, and true
 * goes to the update channel. On failure an error notice is sent and logged.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.bff

import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.account.profile.toCareServiceAddress
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId

internal suspend fun DistantRepairAssessmentBffViewModelImpl.runUpdateSelectedAddress(selectedAddress: AddressUiModel) {
    isDetailLoading.value = true
    isSubmitting.value = true

    val careServiceId = CareServiceId.create(id = careServiceIdValue)
    val careServiceAddress = selectedAddress.toCareServiceAddress()

    updateCareServiceAddressUseCase(careServiceId, careServiceAddress)
        .onSuccess {
            shippingAddress.value = selectedAddress
            billingAddress.value = selectedAddress
            updateFormattedAddress(getApplication())
            updateAddressChannel.send(Result.success(true))
        }.onFailure { cause ->
            sendErrorNotification()
            logger.logSafeE(
                classTag = "DistantRepairAssessmentBffViewModelImpl",
                message = "Unable to update address",
                throwable = cause
            )
        }

    // Runs after either branch, so the flags are cleared whether the update succeeded or failed.
    isDetailLoading.value = false
    isSubmitting.value = false
    isAddressUpdating.value = false
}
