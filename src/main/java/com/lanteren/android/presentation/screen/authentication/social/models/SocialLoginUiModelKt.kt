/*
 * Builds a SocialLoginUiModel from a Google ID-token credential, and turns a model into name-value
 * text lines with an option to shorten the identity token.
 */
package com.lanteren.android.presentation.screen.authentication.social.models

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.foundation.model.domain.extensions.nullIfBlank

private const val MAX_IDENTITY_TOKEN_LENGTH = 100

internal fun SocialLoginUiModel.toDebugString(
    truncateIdentityToken: Boolean,
): String {
    // A blank token becomes null and prints as "null". With truncation on, a 250-character token
    // keeps its first 100 characters plus "...", while a token of 100 characters or fewer stays
    // whole.
    val identityToken = identityToken.nullIfBlank()?.let {
        if (truncateIdentityToken && it.length > MAX_IDENTITY_TOKEN_LENGTH) {
            it.substring(0, MAX_IDENTITY_TOKEN_LENGTH) + "..."
        } else {
            it
        }
    }
    val propertiesMap = mapOf(
        "firstName" to firstName,
        "lastName" to lastName,
        "email" to email,
        "rawNonce" to rawNonce,
        "nonce" to nonce,
        "identityToken" to identityToken,
    )
    // mapOf keeps insertion order, so the lines always run from firstName to identityToken.
    return propertiesMap.entries.map { (propertyName, value) ->
        "$propertyName: $value"
    }.joinToString(separator = "\n")
}

/**
 * A missing given or family name becomes an empty string, and the credential id fills email.
 */
internal fun GoogleIdTokenCredential.fromGoogleCredential(
    rawNonce: String,
    nonce: String,
    origin: TrackingAuthOrigin,
    entryPoint: TrackingAuthEntryPoint,
) = SocialLoginUiModel(
    firstName = givenName.orEmpty(),
    lastName = familyName.orEmpty(),
    email = id,
    rawNonce = rawNonce,
    nonce = nonce,
    identityToken = idToken,
    origin = origin,
    entryPoint = entryPoint,
)
