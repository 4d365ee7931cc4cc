/*
 * Submits the registration built from the five form supervisors, the birthdate and kisaConsents,
 * and raises the loading flag for the whole call. On success, the returned value is stored in
 * apiErrorState before onSuccess runs. On failure, onFailure runs first and the throwable is
 * logged afterwards.
 */
package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun NativeRegisterViewModelImpl.initiateRegistration(
    onSuccess: suspend () -> Unit,
    onFailure: suspend (throwable: Throwable) -> Unit
) {
    viewModelScope.launch {
        isLoadingState.update { true }

        registerInitiateUseCase.run(
            accountSupervisor = stepOneRegistrationFormSupervisor,
            consentsSupervisor = stepTwoRegistrationFormSupervisor,
            phoneSupervisor = stepThreeRegistrationFormSupervisor,
            marketingSupervisor = majorConsentRegistrationFormSupervisor,
            addressSupervisor = minorConsentRegistrationFormSupervisor,
            birthday = birthdateState.value,
            kisaConsents = kisaConsents
        ).onSuccess { serverError ->
            apiErrorState.value = serverError
            onSuccess()
        }.onFailure { throwable ->
            onFailure(throwable)
            LegacyLogger.logSafeE("NativeRegisterViewModelImpl", "Unable to initiate registration", throwable)
        }

        // Runs after whichever result branch was taken, clearing the loading flag.
        isLoadingState.update { false }
    }
}
