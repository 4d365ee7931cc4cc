/*
 * Confirms a registration by packing the identifier and verification code into one body for the
 * repository.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterValidateBody
import javax.inject.Inject

class RegisterValidateUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository
) {
    /**
     * Both strings pass unchecked, in this order, and the repository's result is returned with its
     * inferred type.
     */
    suspend fun run(
        registrationIdentifier: String,
        verificationCode: String
    ) = twistAuthRepository.registerValidate(RegisterValidateBody(registrationIdentifier, verificationCode))
}
