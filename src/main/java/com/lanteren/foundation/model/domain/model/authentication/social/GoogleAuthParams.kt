/*
 * Google form of the social sign-in parameters: it passes every field through to SocialAuthParams
 * and fixes provider to GOOGLE, so callers never set it.
 */
package com.lanteren.foundation.model.domain.model.authentication.social

data class GoogleAuthParams(
    override val token: String,
    override val rawNonce: String,
    override val email: String,
    override val firstName: String,
    override val lastName: String,
    override val civility: String? = null,
    override val locale: String,
) : SocialAuthParams(
    token, rawNonce, email, firstName, lastName, civility, locale, provider = SocialAuthMode.GOOGLE
)
