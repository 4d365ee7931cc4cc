package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.foundation.model.domain.extensions.takeIfValid
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import javax.inject.Inject

/**
 * Gets the SLAS access token for Twist users.
 * Returns null when there is no user-authenticated SLAS token available.
 */
class GetSlasTokenOrNullUseCase @Inject constructor(
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
) {
    /**
     * Any token other than a Twist user token yields null, and takeIfValid filters the SLAS value
     * before it is returned.
     */
    suspend fun run(): String? =
        (getAuthTokenUseCase.run() as? AuthToken.Twist.User)
            ?.slasAccessToken
            .takeIfValid()
}
