/*
 * Deprecated thin wrapper: run() returns whatever the repository's authenticateGuest() returns,
 * with no extra handling or mapping.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.TwistAuthRepository
import javax.inject.Inject

/**
 * Asks the repository for a guest token.
 */
@Deprecated("Use authenticateUserAnonymous()")
class AuthenticateGuestUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
) {
    suspend fun run() = twistAuthRepository.authenticateGuest()
}
