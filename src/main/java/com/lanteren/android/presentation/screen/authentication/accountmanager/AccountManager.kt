/*
 * Saves and loads password credentials through the injected CredentialManager and never lets an
 * error escape. registerCredentials stores an email/password pair. retrieveCredentials asks for a
 * saved password and turns the response into a CredentialManagerResult.
 */
package com.lanteren.android.presentation.screen.authentication.accountmanager

import android.content.Context
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential

class AccountManager(
    private val credentialManager: CredentialManager
) {
    suspend fun registerCredentials(context: Context, credentials: AccountCredentials) {
        // Every Throwable is caught and dropped, so callers cannot tell whether the credential was
        // saved.
        try {
            val request = CreatePasswordRequest(credentials.email, credentials.password)
            credentialManager.createCredential(context, request)
        } catch (_: Throwable) {}
    }

    suspend fun retrieveCredentials(context: Context): CredentialManagerResult {
        return try {
            // Only a password option is requested.
            val request = GetCredentialRequest(listOf(GetPasswordOption()))
            val response = credentialManager.getCredential(context, request)
            // The credential id becomes the email. Any credential type other than a password
            // yields Failure.
            when (val credential = response.credential) {
                is PasswordCredential -> {
                    CredentialManagerResult.Success(
                        AccountCredentials(
                            email = credential.id,
                            password = credential.password
                        )
                    )
                }
                else -> CredentialManagerResult.Failure
            }
        } catch (_: Throwable) {
            // Cancellation, a missing saved credential and every other error all become the same
            // Failure.
            CredentialManagerResult.Failure
        }
    }
}
