/*
 * Holds the immutable state of a contact-information form screen. It carries a dispatch object, a
 * loading flag, appointment and time-slot selections, and profile and account data. It also holds
 * three form models: guest email, guest main and logged-in user. As a data class, a new state
 * comes from copy with changed fields, and equality compares every constructor property.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.models

import com.lanteren.android.presentation.screen.account.profile.AccountStatusUiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile

/**
 * Only inAppDispatch and the three FormUiModel parameters lack defaults, so every construction
 * must supply them. The nullable Boolean fields carry null as a third value apart from true and
 * false. isLoading, isAppointmentModification and isOsaCidEnabled start at false.
 */
data class OsaContactFormViewState(
    val inAppDispatch: InAppDispatch,
    val isLoading: Boolean = false,
    val isGuestUser: Boolean? = null,
    val timeSlot: TimeSlotUiModel? = null,
    val appointmentId: String? = null,
    val appointmentReasonId: String? = null,
    val appointment: OsaFormItemUiModel? = null,
    val appointmentType: AppointmentTypeUiModel? = null,
    val hasAlreadyAnAppointment: Boolean? = null,
    val hasGuestConnected: Boolean? = null,
    val isReasonsEnabled: Boolean? = null,
    val isAppointmentModification: Boolean = false,
    val isOsaCidEnabled: Boolean = false,
    val profile: Profile? = null,
    val currentOnGoingOsa: OsaItemUiModel? = null,
    val accountStatus: AccountStatusUiModel? = null,
    val formContactMode: String = "",
    val createdAppointment: OsaItemUiModel? = null,
    val guestUserEmailForm: FormUiModel,
    val guestUserMainForm: FormUiModel,
    val loggedUserForm: FormUiModel
) {
    companion object {
        // Builds a state from the mock dispatch and three empty forms.
        fun createMock() = OsaContactFormViewState(
            inAppDispatch = inAppDispatchMock,
            guestUserEmailForm = FormUiModel.empty(),
            guestUserMainForm = FormUiModel.empty(),
            loggedUserForm = FormUiModel.empty(),
        )
    }
}
