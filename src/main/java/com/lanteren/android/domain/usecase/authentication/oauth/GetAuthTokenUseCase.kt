/*
 * Reads the currently stored AuthToken. The repository is public, so GetSfidTokenOrNullUseCase
 * reads it directly instead of calling run().
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import javax.inject.Inject

class GetAuthTokenUseCase @Inject constructor(
    val authTokenRepository: AuthTokenRepository,
) {
    suspend fun run(): AuthToken = authTokenRepository.get()
}
