/*
 * Loads the contact form for the current user while isLoading is true: first the address civility
 * mapping for the dispatch region, then the appointment form definition, which is handed to the
 * form supervisors. Signed-in users get one form with an initial value. Guests get the e-mail
 * section and the other sections as two separate forms.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import app.osa.contact.OsaContactProfileMapperLambda
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.model.domain.model.sync.Feature
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import kotlinx.coroutines.flow.update

internal suspend fun OsaContactFormViewModelImpl.loadDynamicForms() {
    isLoading.update { true }

    getAddressCivilitiesMappingUseCase(
        inAppDispatch.dispatchRegionCode.regionCode.iso31661Alpha2,
        isFeatureAvailableUseCase.checkFeaturesAvailable(arrayOf(Feature.TWIST), false)
    ).onSuccess {
        items = it
    }.onFailure {
        showErrorNotification(StringResourceUiModel.Empty)
        isLoading.update { false }
        // The return leaves the whole function because onFailure's lambda is inlined, so isLoading
        // is cleared just before it to avoid leaving the screen loading.
        return
    }

    // Fetched once and passed to every supervisor through a lambda that returns this same result,
    // so no supervisor requests it again.
    val dForms = getGuestAppointmentFormUseCase.run(inAppDispatch)
    val formsLoadResult = if (!isGuestUser.value) {
        // The signed-in user's form is prefilled from the profile, so it is fetched first if missing.
        if (selectedModifyReason.value == null) {
            getProfileUseCase.run().fastest().onSuccess { selectedModifyReason.value = it }
        }
        loggedUserFormSupervisor.loadDynamicForm(
            { dForms },
            initialValue = OsaContactProfileMapperLambda(this, 0),
        )
        dForms
    } else {
        // The main guest form is only loaded once the e-mail form has loaded
        guestUserEmailFormSupervisor.loadDynamicForm(
            { dForms },
            sectionFilter = { it == FormSectionTypeUiModel.EMAIL },
        )
        dForms.onSuccess {
                guestUserMainFormSupervisor.loadDynamicForm(
                    { dForms },
                    sectionFilter = { it != FormSectionTypeUiModel.EMAIL },
                )
        }
    }
    // Both branches yield this same form result, so a failed form fetch shows one error
    // notification for signed-in users and guests alike.
    formsLoadResult.onFailure {
        showErrorNotification(StringResourceUiModel.Empty)
    }

    isLoading.update { false }
}
