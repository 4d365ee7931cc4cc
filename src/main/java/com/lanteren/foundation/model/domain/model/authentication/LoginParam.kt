/*
 * Holds the login identifier and password submitted for sign-in.
 */
package com.lanteren.foundation.model.domain.model.authentication

data class LoginParam(
    val login: String,
    val password: String,
)
