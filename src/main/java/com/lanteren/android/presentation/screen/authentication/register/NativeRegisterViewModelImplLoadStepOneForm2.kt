/*
 * Runs getRegistrationFormUseCase with inAppDispatch and returns the resulting form Result
 * unchanged.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.foundation.model.domain.model.forms.Form

suspend fun NativeRegisterViewModelImpl.loadStepOneFormResult(): Result<Form> =
    getRegistrationFormUseCase.run(inAppDispatch)
