/*
 * Sealed auth states (None, Twist guest or user, or Salesforce), so a `when` over them can be
 * exhaustive.
 */
package com.lanteren.foundation.model.domain.model.authentication

sealed interface AuthToken {

    data object None : AuthToken

    /**
     * Both Twist variants share the refresh and SLAS access tokens; only User adds SFID
     * credentials and a SotToken.
     */
    sealed interface Twist : AuthToken {
        val refreshToken: String
        val slasAccessToken: String

        data class Guest(
            override val slasAccessToken: String,
            override val refreshToken: String,
        ) : Twist

        data class User(
            val sfidUserId: String,
            val sfidAccessToken: String,
            override val refreshToken: String,
            override val slasAccessToken: String,
            val sotToken: SotToken,
        ) : Twist
    }

    /**
     * Here, unlike Twist, the access token may be null.
     */
    data class Salesforce(
        val userId: String,
        val accessToken: String?,
        val refreshToken: String,
    ) : AuthToken
}
