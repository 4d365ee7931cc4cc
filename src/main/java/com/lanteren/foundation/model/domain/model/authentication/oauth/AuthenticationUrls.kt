/*
 * Bundles a page URL, a redirect URL and client credentials together.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

data class AuthenticationUrls(
    val pageUrl: String,
    val redirectUrl: String,
    val clientCredentials: ClientCredentials,
)
