/*
 * Checks the email from step one against an account-status lookup before the flow moves on. An
 * ACTIVATED account sets a flag on emailValidationRules, refreshes step one's errors and opens the
 * account bottom sheet. Any other status advances a step and records a tracking hit. A failed
 * lookup or a failed conversion shows the generic API error and logs it, and the loading flag
 * spans the whole call.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.profile.AccountStatusValueUiModel
import com.lanteren.android.presentation.screen.account.profile.toAccountStatusUiModel
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.update

internal suspend fun NativeRegisterViewModelImpl.confirmStepOne() {
    isLoadingState.update { true }
    val email = stepOneRegistrationFormSupervisor.form.value.getFieldValue(FormSectionTypeUiModel.EMAIL, emptyIfNoField = true)
    getAccountStatusUseCase
        .run(email)
        .mapCatching { it.toAccountStatusUiModel() }
        .onSuccess { accountStatus ->
            if (accountStatus.status == AccountStatusValueUiModel.ACTIVATED) {
                // The flag is set before showErrors, so step one's form is refreshed after
                // emailValidationRules has changed.
                emailValidationRules.alreadyActivated = true
                stepOneRegistrationFormSupervisor.showErrors()
                bottomSheetChannel.send(NativeRegisterBottomSheetScreen.BottomSheetAccount)
            } else {
                // Every status other than ACTIVATED advances, including unknown ones.
                goToNextStep()
                trackHit(NativeRegisterTrackingUiModel.OnConfirmCredentialSuccess)
            }
        }
        .onFailure { e ->
            showErrorNotification(
                StringResourceUiModel.ResId(resId = CoreR.string.generic_api_error_message),
            )
            LegacyLogger.logSafeE("NativeRegisterViewModelImpl", "Unable to get account status", e)
        }
    // This runs after both branches, so the loading flag is cleared whether the lookup succeeded
    // or failed.
    isLoadingState.update { false }
}
