/*
 * Exposes registration as an injectable step whose credentials go unchanged to the repository,
 * with no checks here.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import javax.inject.Inject

class RegisterUseCase @Inject constructor(
    private val repository: TwistAuthRepository
) {
    /**
     * The return type is inferred, so it follows whatever registration returns.
     */
    suspend fun run(
        loginRegistrationCredentials: LoginRegistrationCredentials
    ) = repository.registration(loginRegistrationCredentials)
}
