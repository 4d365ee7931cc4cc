package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterExceptionUiModel

/**
 * Sends the user back to the earliest step holding one of the given server errors (see
 * RedirectToEarlierStepLambda).
 */
internal suspend fun NativeRegisterViewModelImpl.redirectToEarlierStep(errors: List<NativeRegisterExceptionUiModel>) =
    RedirectToEarlierStepLambda(errors, this).invoke(viewModelScope)
