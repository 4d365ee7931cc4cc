/*
 * Describes the Google sign-in screen's outputs: login success and notifications, social sign-up
 * details, and bottom-sheet requests. Only viewState is a StateFlow, so a new collector gets its
 * current value at once.
 */
package com.lanteren.android.presentation.screen.authentication.google

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface GoogleSignInViewModel {
    val loginSuccessEvent: Flow<Unit>
    val googleSignUpInfo: Flow<SocialLoginUiModel>
    val bottomSheetAction: Flow<WelcomeBottomSheetType>
    val viewState: StateFlow<GoogleSignInViewState>
    val notification: Flow<NotificationUiModel>
}
