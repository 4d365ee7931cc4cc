/*
 * Builds a user token set from the token DTO of a cookie exchange, passes it to onLogin, then
 * returns it to the caller.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

import com.lanteren.foundation.model.domain.model.authentication.SotToken
import com.lanteren.android.data.dto.authentication.oauth.ApiTokenDto
import com.lanteren.foundation.model.domain.model.authentication.AuthToken

internal suspend fun TwistAuthRepositoryImpl.cookieExchangeNewTokens(
    apiToken: ApiTokenDto,
): AuthToken.Twist.User {
    // Each absent DTO field becomes an empty string, so every field of the user holds a value.
    val user =
        AuthToken.Twist.User(
            sfidUserId = apiToken.userIdSFID.orEmpty(),
            sfidAccessToken = apiToken.accessTokenSFID.orEmpty(),
            refreshToken = apiToken.refreshTokenSFID.orEmpty(),
            slasAccessToken = apiToken.accessTokenSLAS.orEmpty(),
            sotToken = SotToken(apiToken.sotToken.orEmpty()),
        )
    // The return waits on onLogin, so if it throws the caller gets no user.
    onLogin(user)
    return user
}
