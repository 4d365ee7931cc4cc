package com.lanteren.android.presentation.screen.authentication.social

import android.content.Context
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeBottomSheetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen contract for social sign-in. Events are exposed as flows separate from the view state, so
 * the screen can collect each on its own and keep state and one-off actions apart.
 */
internal interface SocialLoginViewModel {
    /**
     * Contains information about the current state of the screen.
     */
    val viewState: StateFlow<SocialLoginViewState>

    /**
     * Contains information about the action that needs to be applied to the current opened bottomSheet
     */
    val bottomSheetAction: Flow<WelcomeBottomSheetType>

    /**
     * Launches a social sign in flow for the given origin.
     */
    fun launchSocialSignIn(context: Context, isGoogleSignIn: Boolean, origin: TrackingAuthOrigin)

    /**
     * Handles the result of a social sign in.
     */
    fun handleAuthResult(
        isSuccess: Boolean,
        origin: TrackingAuthOrigin,
    )

    /**
     * Event that happens whenever the login is successful.
     */
    val loginSuccessEvent: Flow<Unit>

    /**
     * Represents a notification (text in a snackbar view) that will be displayed through a snackbar.
     */
    val notification: Flow<NotificationUiModel>

    /**
     * Represents a login event for a social user who does not have an account. They will need to register to continue.
     */
    val navToSocialRegisterEvent: Flow<SocialLoginUiModel?>
}
