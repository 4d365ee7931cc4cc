/*
 * Logs in by passing the given login or registration credentials straight to the Twist auth
 * repository and returning its result unchanged.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val repository: TwistAuthRepository,
) {
    suspend fun run(loginRegistrationCredentials: LoginRegistrationCredentials) =
        repository.login(loginRegistrationCredentials)
}
