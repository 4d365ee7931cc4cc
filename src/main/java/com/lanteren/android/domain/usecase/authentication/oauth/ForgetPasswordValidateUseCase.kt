/*
 * Passes a ForgetPasswordValidation unchanged to the repository's forgetPasswordValidate and
 * returns the repository's result, with no extra mapping or error handling.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.oauth.ForgetPasswordValidation
import javax.inject.Inject

class ForgetPasswordValidateUseCase @Inject constructor(
    private val repository: TwistAuthRepository,
) {
    suspend fun run(validation: ForgetPasswordValidation) = repository.forgetPasswordValidate(validation)
}
