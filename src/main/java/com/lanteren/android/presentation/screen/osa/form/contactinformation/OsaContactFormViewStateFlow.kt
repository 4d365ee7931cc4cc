/*
 * Builds the contact form's single view state by combining an ordered array of the view model's
 * flows. Once every flow has emitted at least once, any new emission rebuilds one
 * OsaContactFormViewState from the latest value of each flow, read by its position in the array.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.android.presentation.screen.account.profile.AccountStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.foundation.model.domain.model.profile.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines all the individual screen flows into the single [OsaContactFormViewState] consumed by the UI.
 */
internal fun OsaContactFormViewModelImpl.osaContactFormViewStateFlow(flows: Array<Flow<Any?>>) =
    combine(*flows) {
        // with(it) makes the latest-values array the receiver for this[0] through this[17], so the
        // caller must pass at least 18 flows in exactly this order.
        with(it) {
            // An unexpected type, or null cast to a non-null Boolean or FormUiModel, throws to the
            // collector; header comes from inAppDispatch, not from the array.
            OsaContactFormViewState(
                header = inAppDispatch,
                boutiqueAppointment = this[0] as Boolean,
                rdvAppointment = this[1] as Boolean,
                selectedTimeSlot = this[2] as TimeSlotUiModel?,
                selectedReason = this[3] as String?,
                selectedModifyReason = this[4] as OsaFormItemUiModel?,
                selectedAppointmentType = this[5] as AppointmentTypeUiModel?,
                profile = this[6] as Profile?,
                accountStatus = this[7] as AccountStatusUiModel?,
                isConfirmingAppointment = this[8] as Boolean,
                replacementData = this[9] as FormUiModel,
                storeCounsellingData = this[10] as FormUiModel,
                radioFormData = this[11] as FormUiModel,
                selectedOnlineStoreAppointment = this[12] as OsaItemUiModel?,
                isLoading = this[13] as Boolean?,
                pendingRescheduling = this[14] as OsaItemUiModel?,
                canConfirm = this[15] as Boolean,
                canProceedWithRepairWarrantyOption = this[16] as Boolean,
                hasTrustedAlternativeErrorMessage = this[17] as Boolean
            )
        }
    }
