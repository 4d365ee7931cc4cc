package com.lanteren.android.presentation.screen.authentication.social

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterViewState
import kotlinx.coroutines.flow.Flow

/**
 * Screen contract for completing registration after a social sign-in found no account. It exposes
 * state, snackbar notifications and a success event that the hosting fragment reacts to.
 */
internal interface SocialRegisterViewModel {
    /**
     * Contains information about the current state of the screen.
     */
    val viewState: Flow<SocialRegisterViewState>

    /**
     * Represents a notification (text in a snackbar view) that will be displayed through a snackbar.
     */
    val notification: Flow<NotificationUiModel>

    /**
     * Event that happens whenever the login is successful.
     */
    val loginSuccessEvent: Flow<Unit>
}
