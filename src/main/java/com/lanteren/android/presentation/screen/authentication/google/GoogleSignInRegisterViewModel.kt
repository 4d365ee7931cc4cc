/*
 * Defines what a Google registration screen observes: a Unit event for successful login, a stream
 * of view states, and notifications to display.
 */
package com.lanteren.android.presentation.screen.authentication.google

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.google.models.GoogleSignInRegisterViewState
import kotlinx.coroutines.flow.Flow

interface GoogleSignInRegisterViewModel {
    val loginSuccessEvent: Flow<Unit>
    val viewState: Flow<GoogleSignInRegisterViewState>
    val notification: Flow<NotificationUiModel>
}
