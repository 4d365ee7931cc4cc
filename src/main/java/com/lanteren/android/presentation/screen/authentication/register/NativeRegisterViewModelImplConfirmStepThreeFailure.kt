/*
 * Handles a failed step-three request by walking the server's error list. Password errors go to
 * step one's password field, phone errors go to step three's phone field, and every other entry
 * shows the generic message. After every entry has been handled, the whole list goes to
 * redirectToEarlierStep.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterExceptionUiModel
import com.lanteren.android.presentation.screen.authentication.register.models.toUiModel
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeRegisterErrorListException
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Sends step three's server errors back to their fields. Failures of any other type show the
 * generic error message.
 */
internal suspend fun NativeRegisterViewModelImpl.confirmStepThreeFailure(e: Throwable) {
    // A non-list failure shows the generic message exactly once and triggers no redirect.
    if (e is NativeRegisterErrorListException) {
        val errorList = e.toUiModel().errorList
        errorList.forEach { error ->
            when (error) {
                is NativeRegisterExceptionUiModel.InvalidPassword -> {
                    // A step-three failure can mark a field on step one, and the redirect below
                    // can then move the user back there.
                    stepOneState.value.password.hasApiError.value = error.message
                    stepOneRegistrationFormSupervisor.showErrors()
                }
                is NativeRegisterExceptionUiModel.PhoneNumberTooShort,
                is NativeRegisterExceptionUiModel.PhoneNumberTooLong,
                is NativeRegisterExceptionUiModel.PhoneNumberInvalid,
                is NativeRegisterExceptionUiModel.PhoneNumberInvalidCountry,
                -> {
                    stepThreeState.value.phone.setApiError(error.message)
                    stepThreeRegistrationFormSupervisor.showErrors()
                }
                else -> {
                    // This is shown once per unmatched entry, so three unknown entries give three
                    // notifications.
                    showErrorNotification(
                        StringResourceUiModel.ResId(resId = CoreR.string.error_generic),
                    )
                }
            }
        }
        // The redirect is called only after every field has received its message.
        redirectToEarlierStep(errorList)
    } else {
        showErrorNotification(
            StringResourceUiModel.ResId(resId = CoreR.string.error_generic),
        )
    }
}
