/*
 * Result of a Google sign-in: a social login model, a failure with an optional message, or
 * cancellation.
 */
package com.lanteren.android.presentation.screen.authentication.accountmanager

import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel

sealed interface GoogleCredentialResult {
    data class Success(val socialLoginUiModel: SocialLoginUiModel) : GoogleCredentialResult
    data class Failure(val errorMessage: String?) : GoogleCredentialResult
    data object Cancelled : GoogleCredentialResult
}
