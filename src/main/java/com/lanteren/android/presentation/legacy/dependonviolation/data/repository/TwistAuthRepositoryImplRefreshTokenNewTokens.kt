/*
 * Maps a refreshed token DTO onto the same variant as the previous tokens, so a guest stays a
 * guest and a user stays a user.
 */
package com.lanteren.android.presentation.legacy.dependonviolation.data.repository

import com.lanteren.foundation.model.domain.model.authentication.SotToken
import com.lanteren.android.data.dto.authentication.oauth.ApiTokenDto
import com.lanteren.foundation.model.domain.model.authentication.AuthToken

/**
 * Only the type of previousTokens is read, and none of its values carry over; each missing DTO
 * field becomes an empty string.
 */
internal fun refreshedTokens(
    apiToken: ApiTokenDto,
    previousTokens: AuthToken.Twist,
): AuthToken.Twist =
    when (previousTokens) {
        is AuthToken.Twist.Guest ->
            AuthToken.Twist.Guest(
                slasAccessToken = apiToken.accessTokenSLAS.orEmpty(),
                refreshToken = apiToken.userIdSLAS.orEmpty(),
            )

        is AuthToken.Twist.User ->
            AuthToken.Twist.User(
                sfidUserId = apiToken.userIdSFID.orEmpty(),
                sfidAccessToken = apiToken.accessTokenSFID.orEmpty(),
                refreshToken = apiToken.refreshTokenSFID.orEmpty(),
                slasAccessToken = apiToken.accessTokenSLAS.orEmpty(),
                sotToken = SotToken(apiToken.sotToken.orEmpty()),
            )
    }
