package com.lanteren.android.presentation.screen.cyletra.form

import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.util.parseKotlinInstant

internal suspend fun DistantRepairFormViewModelImpl.cancelCareService(
    createParam: CreateCareServiceParam,
    careServiceId: String,
) {
    // The tracking event is sent before the update, so it is recorded even if the cancellation
    // fails.
    setTrackingInfo(DistantRepairTrackingUiModel.RepairDetailsCancelAppointmentEvent)
    val careServiceUpdate = with(createParam) {
        CareServiceUpdate(
            status = RepairStatus.CANCELLED,
            addressLine2 = "",
            city = "",
            zipCode = "",
            regionCodeIso31661Alpha2 = "",
            customerFirstName = "",
            customerLastName = "",
            customerEmail = "",
            appointmentDateTimeInUtc = if (origin == CareServiceOrigin.AppForm) {
                // Care services created from the app form send no appointment time; other origins
                // resend the parsed start time.
                null
            } else {
                startTime.parseKotlinInstant()
            },
            zendeskId = "",
            hostInstallationAddress = "",
            hostInstallationCountryCode = "",
        )
    }
    // On success nothing else changes here; on failure the user gets a generic error and the cause
    // is logged.
    updateCareServiceUseCase(careServiceId, careServiceUpdate).onFailure { error ->
        sendGenericErrorNotification()
        logger.logSafeE("DistantRepairFormViewModelImpl", "Unable to cancel care service", error)
    }
}
