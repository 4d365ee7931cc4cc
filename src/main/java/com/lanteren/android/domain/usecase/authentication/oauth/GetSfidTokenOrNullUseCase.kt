/*
 * Pulls an access token out of the stored AuthToken, read through GetAuthTokenUseCase's
 * repository.
 */
package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.foundation.model.domain.extensions.nullIfBlank
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import javax.inject.Inject

class GetSfidTokenOrNullUseCase @Inject constructor(
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) {
    suspend fun run(): String? {
        val auth = getAuthTokenUseCase.authTokenRepository.get()
        // A Twist user gives sfidAccessToken and a Salesforce token gives accessToken. Guests and
        // any other kind give null.
        val token = when (auth) {
            is AuthToken.Twist.User -> auth.sfidAccessToken
            is AuthToken.Salesforce -> auth.accessToken
            else -> null
        }
        // nullIfBlank then maps a blank token to null as well.
        return token.nullIfBlank()
    }
}
