package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import javax.inject.Inject

/**
 * Despite the name, running this only calls logout on the repository.
 */
@Deprecated("Use authenticateUserAnonymous()")
class AuthenticateGuestUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
) {
    suspend fun run() = twistAuthRepository.logout()
}
