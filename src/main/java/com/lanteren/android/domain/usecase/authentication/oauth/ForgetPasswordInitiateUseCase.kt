/*
 * Starts the forgotten-password flow by passing the provider string straight to the Twist auth
 * repository and returning its result.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import javax.inject.Inject

class ForgetPasswordInitiateUseCase @Inject constructor(
    private val repository: TwistAuthRepository,
) {
    suspend fun run(provider: String) = repository.forgetPasswordInitiate(provider)
}
