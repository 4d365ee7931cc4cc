/*
 * Fetches a registration form by running getRegistrationFormUseCase with inAppDispatch and returns
 * its Result.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.foundation.model.domain.model.forms.Form

suspend fun NativeRegisterViewModelImpl.loadMajorConsentFormResult(): Result<Form> =
    getRegistrationFormUseCase.run(inAppDispatch)
