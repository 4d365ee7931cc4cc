/*
 * Shared social sign-in data; because it is sealed, its subclasses, such as GoogleAuthParams, stay
 * in this package and choose the provider.
 */
package com.lanteren.foundation.model.domain.model.authentication.social

sealed class SocialAuthParams(
    open val token: String,
    open val rawNonce: String,
    open val email: String,
    open val firstName: String,
    open val lastName: String,
    open val civility: String? = null,
    open val locale: String,
    open val provider: SocialAuthMode,
)
