package com.lanteren.android.presentation.screen.osa.form.contactinformation

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch

/**
 * Loads the user's profile asynchronously.
 *
 * On success the profile is stored in [selectedModifyReason]; on failure an error is shown and
 * logged. Once loading has finished, a pending confirm operation ([isConfirmInProgress]) is
 * continued.
 */
internal fun OsaContactFormViewModelImpl.retrieveProfile() {
    viewModelScope.launch {
        isLoading.value = true
        // The inner launch plus join makes the outer coroutine wait for the load, and isLoading is
        // set back to false on both outcomes before the confirm check.
        viewModelScope.launch {
            getProfileUseCase.run().fastest().fold(
                onSuccess = { profile ->
                    selectedModifyReason.value = profile
                },
                onFailure = { throwable ->
                    handleBottomSheetError(StringResourceUiModel.ResId(CoreR.string.generic_api_error_message))
                    LegacyLogger.logSafeE("OsaContactFormViewModelImpl", throwable.message)
                },
            )
            isLoading.value = false
        }.join()

        // This runs only after join(), so the profile request has finished (success or failure)
        // before a pending confirm is resumed. The call is made even when loading failed.
        if (isConfirmInProgress.value) confirmAppointment(null)
    }
}
