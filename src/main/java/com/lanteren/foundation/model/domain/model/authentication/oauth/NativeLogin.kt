/*
 * Holds a login and password pair for native sign-in.
 */
package com.lanteren.foundation.model.domain.model.authentication.oauth

data class NativeLogin(
    val login: String,
    val password: String
)
