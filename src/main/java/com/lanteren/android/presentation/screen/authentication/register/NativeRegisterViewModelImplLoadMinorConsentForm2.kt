/*
 * Fetches a registration form through getRegistrationFormUseCase with inAppDispatch and passes its
 * Result through.
 */
package com.lanteren.android.presentation.screen.authentication.register

import com.lanteren.foundation.model.domain.model.forms.Form

suspend fun NativeRegisterViewModelImpl.loadMinorConsentFormResult(): Result<Form> =
    getRegistrationFormUseCase.run(inAppDispatch)
