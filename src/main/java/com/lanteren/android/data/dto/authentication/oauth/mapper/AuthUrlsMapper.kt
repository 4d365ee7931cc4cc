/*
 * Converts an AuthUrlsDto into AuthenticationUrls, reading the page URL's query for client id,
 * state, code challenge and redirect URI, and the redirection URL's query for the code. Missing
 * URLs or parameters become empty strings, except state, which must parse as a UUID.
 */
package com.lanteren.android.data.dto.authentication.oauth.mapper

import android.net.Uri
import com.lanteren.android.data.dto.authentication.oauth.AuthUrlsDto
import com.lanteren.foundation.model.domain.model.authentication.oauth.AuthenticationUrls
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCredentials
import java.util.UUID

internal fun AuthUrlsDto.toAuthenticationUrls(): AuthenticationUrls {
    // These non-null locals shadow the properties, and a null URL is passed on as an empty string.
    val pageUrl = pageUrl ?: ""
    val redirectionUrl = redirectionUrl ?: ""

    // The query parameters are read from the original, possibly null, URLs
    val hostAndStuff = this.pageUrl?.let { Uri.parse(it) }
    val clientId = hostAndStuff?.getQueryParameter("client-id") ?: ""
    // An absent state, or a null page URL, passes an empty string to UUID.fromString, which throws
    // IllegalArgumentException rather than defaulting.
    val stateUUID = UUID.fromString(hostAndStuff?.getQueryParameter("state") ?: "")
    val codeChallenge = hostAndStuff?.getQueryParameter("code-challenge") ?: ""
    val redirectUri = hostAndStuff?.getQueryParameter("redirect-uri") ?: ""

    val codeUrl = this.redirectionUrl?.let { Uri.parse(it) }
    val code = codeUrl?.getQueryParameter("code") ?: ""

    return AuthenticationUrls(
        pageUrl = pageUrl,
        redirectUrl = redirectionUrl,
        clientCredentials = ClientCredentials(
            clientId = clientId,
            redirectUri = redirectUri,
            codeChallenge = codeChallenge,
            state = stateUUID,
            clientCode = code,
        ),
    )
}
