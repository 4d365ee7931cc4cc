/*
 * Checked session errors, each case with a fixed message and no cause, so callers tell them apart
 * by subclass type. Being sealed lets a when over SessionException cover every case without an
 * else branch.
 */
package com.lanteren.foundation.model.domain.error.session

sealed class SessionException(override val message: String) : Exception() {
    class RefreshTokenExpiredException : SessionException("Refresh token has expired")
    class RefreshTokenUnknownException : SessionException("Error while refreshing the token")

    class SessionAuthenticationFailException : SessionException("Error during the ATG session authentication")
    class LoginOnActivationException : SessionException("Error during login on activation")

    class NoAccessTokenException : SessionException("No access token found")

    class NoFacadeApiUrl : SessionException("Facade API url not valid")

    class NoUserIdException : SessionException("User ID not found")
}
