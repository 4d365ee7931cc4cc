/*
 * Models a registration response whose resource is a refresh token: the resource id doubles as the
 * refresh token, and the access token is read from its attributes.
 */
package com.lanmezo.universal.agent.registration

internal class NewRegistrationResponse(
    val type: String = "refreshTokens",
    val id: String, // Refresh Token
    val attributes: Attributes
) : RegistrationResponse() {
    override fun refreshToken(): String = id

    override fun accessToken(): String = attributes.accessToken


    data class Attributes(
        val userId: String,
        val providerId: String,
        val sessionType: String,
        val expiresAt: String,
        val accessToken: String,
        val accessTokenExpiresAt: String,
    )
}
