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
interface SocialLoginViewModel {
    /**
     * Contains information about the current state of the screen.
     */
    val viewState: StateFlow<SocialLoginViewState>

    /**
     * Contains information about the action that needs to be applied to the current opened bottomSheet
     */
    val bottomSheetAction: Flow<WelcomeBottomSheetType?>

    /**
     * Launches the Google sign-in (or sign-up) flow for the given origin.
     */
    fun onContinueWithGoogleClicked(context: Context, isSignUp: Boolean, origin: TrackingAuthOrigin)

    /**
     * Authenticates with the credential already received (deferred by the debug bottom sheet).
     */
    fun processAuthentication(isSignUp: Boolean, origin: TrackingAuthOrigin)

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
