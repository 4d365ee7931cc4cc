package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin

/**
 * Each event carries nullable origin and entry point, so tracking can fire even when neither is
 * known.
 */
internal sealed interface SocialRegisterTrackingUiModel {

    data class OnSocialRegisterClickEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    data class OnSocialRegisterCloseEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    data class OnSocialRegisterCloseProfileEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    data class OnSocialRegisterConfirmEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    data class OnSocialRegisterFailureEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * Only this event carries extra data: the checkbox state after the change.
     */
    data class OnSocialRegisterPrivacyCheckBoxEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
        val isChecked: Boolean,
    ) : SocialRegisterTrackingUiModel

    data class OnSocialRegisterPrivacyLinkEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    data class OnSocialRegisterSuccessEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel
}
