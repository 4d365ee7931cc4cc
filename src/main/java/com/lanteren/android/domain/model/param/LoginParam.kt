/*
 * Holds an email and a password, both non-null strings.
 */
package com.lanteren.android.domain.model.param

data class LoginParam(
    val email: String,
    val password: String
)
