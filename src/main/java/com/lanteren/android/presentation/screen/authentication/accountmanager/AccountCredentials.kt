/*
 * Email and password pair passed to and read back from the password store.
 */
package com.lanteren.android.presentation.screen.authentication.accountmanager

data class AccountCredentials(
    val email: String,
    val password: String
)
