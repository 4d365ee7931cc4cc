/*
 * Access-token response that satisfies RegistrationResponse; it keeps its expiry times as unparsed
 * strings.
 */
package com.lanmezo.universal.agent.registration

data class AccessTokensResponse(
    val type: String = "accessTokens",
    val id: String,
    val attributes: Attributes
) : RegistrationResponse() {

    /**
     * The access token is read from the id field, not from the attributes.
     */
    override fun accessToken() = id

    /**
     * The refresh token comes from the nested attributes.
     */
    override fun refreshToken() = attributes.refreshToken

    data class Attributes(
        val expiresAt: String,
        val refreshToken: String,
        val refreshTokenExpiresAt: String
    )
}
