/*
 * Models the click, close, failure and success tracking events of a social login as a sealed set,
 * so that a `when` over them must handle each case; every event carries the same nullable origin
 * and entry point.
 */
package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin

sealed interface SocialLoginTrackingUiModel {
    /**
     * As data classes, two events of one type with equal origin and entry point compare equal,
     * including when both values are null.
     */
    data class OnSocialLoginClickEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialLoginTrackingUiModel

    data class OnSocialLoginCloseEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialLoginTrackingUiModel

    data class OnSocialLoginFailureEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialLoginTrackingUiModel

    data class OnSocialLoginSuccessEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialLoginTrackingUiModel
}
