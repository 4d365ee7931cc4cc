/*
 * Result of retrieveCredentials: either the saved credentials or a single Failure covering every
 * error.
 */
package com.lanteren.android.presentation.screen.authentication.accountmanager

sealed interface CredentialManagerResult {
    data class Success(val accountCredentials: AccountCredentials) : CredentialManagerResult
    data object Failure : CredentialManagerResult
}
