package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.AuthTokenRepository
import javax.inject.Inject

/**
 * Exposes the repository publicly so other use cases can read tokens through it.
 */
class GetAuthTokenUseCase @Inject constructor(
    val authTokenRepository: AuthTokenRepository,
)
