/*
 * Cancels the repair held in careServiceDetail by sending a copy marked CANCELLED, with the given
 * reason and the prior status converted to RepairStatus, through updateCareServiceUseCase. The
 * loading flag is set before the call and cleared after it. On success, a repairs refresh event is
 * sent and isCancelling is raised. On failure, a generic error notification is posted and the
 * throwable is logged.
 */
package com.lanteren.android.presentation.screen.repairs

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatus
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceUpdate
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.resources.phrase.CoreR

internal suspend fun RepairViewModelImpl.cancelAppointment(reason: String) {
    isRepairsLoading.value = true

    // When no detail is loaded, nothing is sent, yet the loading flag is still cleared at the end.
    careServiceDetail.value?.let { careServiceUiModel ->
        val careServiceUpdate = careServiceUiModel.toCareServiceUpdate().copy(
            myLVCareStatus = RepairStatus.CANCELLED,
            cancellationReasonId = reason,
            previousMyLVCareStatus = careServiceUiModel.myLVCareStatus.toRepairStatus()
        )

        // The id is checked with validateForDomain before its raw value is passed on.
        val careServiceId = careServiceUiModel.id

        updateCareServiceUseCase.updateCareService(
            id = careServiceId.also(
                CareServiceIdUiModel::validateForDomain
            ).value,
            updateCareService = careServiceUpdate
        ).onSuccess {
            eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
            isCancelling.value = true
        }.onFailure {
            notificationChannel.send(
                notificationBuilder.buildNotification(
                    message = StringResourceUiModel.ResId(CoreR.string.P12_errormessage_erroroccuredgeneric),
                    success = false
                )
            )

            logger.logSafeE(
                tag = "RepairViewModelImpl",
                message = "Unable to cancel appointment",
                throwable = it
            )
        }
    }

    isRepairsLoading.value = false
}
