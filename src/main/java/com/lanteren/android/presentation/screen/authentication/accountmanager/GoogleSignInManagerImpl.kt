/*
 * Signs a user in with Google through the Credential Manager and turns the outcome into a
 * GoogleCredentialResult. signIn makes a random nonce, puts its SHA-256 hash in a Google ID
 * option, then asks credentialManager for a credential. parseCredential checks the credential's
 * type and builds a SocialLoginUiModel from it, both nonce forms and the tracking values. toResult
 * maps each caught error to Cancelled or Failure, or rethrows it. No state is kept between calls,
 * and each sign-in makes its own nonce.
 */
package com.lanteren.android.presentation.screen.authentication.accountmanager

import android.content.Context
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.lanteren.android.data.exception.GoogleSignInParsingException
import com.lanteren.android.data.exception.GoogleSignInUnsupportedTypeException
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.fromGoogleCredential
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GoogleSignInManagerImpl @Inject constructor(
  private val credentialManager: CredentialManager,
  private val environmentProvider: EnvironmentProvider,
) : GoogleSignInManager {

  override suspend fun signIn(
    context: Context,
    origin: TrackingAuthOrigin,
    entryPoint: TrackingAuthEntryPoint,
  ): GoogleCredentialResult {
    // Generate a nonce and hash it with sha-256
    val ranNonce = ByteArray(20)
    // The nonce steps run before the try, so an error here reaches the caller instead of becoming
    // Failure.
    SecureRandom.getInstanceStrong().nextBytes(ranNonce)
    // The 20 random bytes encode to 27 URL-safe characters, because padding is dropped.
    val rawNonce = Base64.getUrlEncoder().withoutPadding().encodeToString(ranNonce)
    val messageDigest = MessageDigest.getInstance("SHA-256")
    val digest = messageDigest.digest(rawNonce.toByteArray(Charsets.UTF_8))
    // The 32-byte digest encodes to 44 standard Base64 characters with padding. This hashed form
    // goes to Google, and the raw form is kept for parseCredential.
    val hashedNonce = Base64.getEncoder().encodeToString(digest)

    // With filtering by authorized accounts turned off, the picker offers every Google account on
    // the device, not only accounts used before.
    val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
      .setFilterByAuthorizedAccounts(false)
      .setServerClientId(environmentProvider.googleSignInClientId)
      .setNonce(hashedNonce)
      .build()

    val request: GetCredentialRequest = GetCredentialRequest.Builder()
      .addCredentialOption(googleIdOption)
      .build()
    // The outer catch handles errors thrown by getCredential, such as the user dismissing the
    // sheet, while runCatching below handles parse errors.
    return try {
      val result = credentialManager.getCredential(
        context,
        request
      )
      // runCatching also catches coroutine cancellation, and toResult then rethrows it.
      runCatching {
        val credential = result.credential
        parseCredential(credential, rawNonce, hashedNonce, origin, entryPoint)
      }.fold(
        onSuccess = { socialLoginUiModel ->
          GoogleCredentialResult.Success(socialLoginUiModel)
        },
        onFailure = { throwable ->
          toResult(throwable)
        }
      )
    } catch (e: Throwable) {
      toResult(e)
    }
  }

  /**
   * Only a cancellation by the user maps to Cancelled; a coroutine cancellation is rethrown; every
   * other error becomes Failure with its message, or "Unknown error" when the message is null.
   */
  private fun toResult(e: Throwable): GoogleCredentialResult {
    return when (e) {
      is GetCredentialCancellationException -> GoogleCredentialResult.Cancelled
      is CancellationException -> throw e
      else -> GoogleCredentialResult.Failure(
        e.message ?: "Unknown error"
      )
    }
  }

  @Throws(
    GoogleSignInParsingException::class,
    GoogleSignInUnsupportedTypeException::class,
  )
  private fun parseCredential(
    credential: Credential,
    rawNonce: String,
    hashedNonce: String,
    origin: TrackingAuthOrigin,
    entryPoint: TrackingAuthEntryPoint,
  ): SocialLoginUiModel {
    // Only a custom credential of the Google ID token type is parsed. Any other credential fails
    // with its type.
    if (credential is CustomCredential &&
      credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
    ) {
      try {
        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
        return googleIdTokenCredential.fromGoogleCredential(
          rawNonce = rawNonce,
          nonce = hashedNonce,
          origin = origin,
          entryPoint = entryPoint,
        )
      } catch (err: GoogleIdTokenParsingException) {
        // The sibling Throwable catch does not catch an exception thrown here, so a parse failure
        // keeps this type and its cause.
        throw GoogleSignInParsingException("Failed to parse Google id token", err)
      } catch (throwable: Throwable) {
        // Any other error from createFrom or fromGoogleCredential becomes the unsupported-type
        // exception with its message, unless it is coroutine cancellation.
        when (throwable) {
          is CancellationException -> throw throwable
          else -> {
            throw GoogleSignInUnsupportedTypeException(
              message = throwable.message ?: "Unable to parse Google id token",
            )
          }
        }
      }
    } else {
      throw GoogleSignInUnsupportedTypeException(credential.type)
    }
  }
}
