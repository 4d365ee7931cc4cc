/*
 * Checks one account's status for the contact form and reports it through the view model's shared
 * state. The use-case result is converted to a UI model and stored as the selected item. An
 * activated account also requests the already-exists bottom sheet, while a failure shows a generic
 * error and is logged.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.account.profile.AccountStatusValueUiModel
import com.lanteren.android.presentation.screen.account.profile.toAccountStatusUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreen
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR

internal class OsaContactFormViewModelImplCheckAccountStatus(val viewModel: OsaContactFormViewModelImpl, val accountIdentifier: String) {
    suspend operator fun invoke() {
        // Confirm progress is cleared first, so only the loading flag stands during the check.
        viewModel.isConfirmInProgress.value = false
        viewModel.isLoading.value = true
        // mapCatching routes a conversion exception into the same failure branch as a failed
        // lookup.
        val result = viewModel.getAccountStatusUseCase.run(accountIdentifier)
            .mapCatching { accountStatus -> accountStatus.toAccountStatusUiModel() }
        result.onSuccess { status ->
            viewModel.selectedOsaItem.value = status
            if (viewModel.selectedOsaItem.value?.status == AccountStatusValueUiModel.ACTIVATED) {
                viewModel.bottomSheetScreenEvents.emit(OsaContactFormBottomSheetScreen.AlreadyExistAccountBottomSheet)
            }
        }.onFailure { error ->
            viewModel.showErrorNotification(StringResourceUiModel.ResId(CoreR.string.generic_api_error_message))
            LegacyLogger.logSafeE(
                "OsaContactFormViewModelImpl",
                "Unable to get account status",
                error
            )
        }
        // Runs after either branch, ending the loading state for success and failure alike.
        viewModel.isLoading.value = false
    }
}
