package com.lanteren.android.presentation.screen.authentication.welcome.model

import com.lanteren.android.presentation.model.common.AssetVideoUiModel

/**
 * Immutable state representing the UI of the
 * Welcome screen.
 *
 * @property loginContext a login context
 * @property loginAsset UI asset
 * @property displayFallbackLoginImage indicates whether the login image should be displayed as a
 * fallback
 * @property displayLoginCTAs indicates whether Login CTAs should be displayed
 * @property displayGuestCta indicates whether Guest CTA should be displayed
 * @property displayConnectedObjectCta indicates whether Connected object CTA should be displayed
 * @property displaySettingsCta indicates whether screen settings CTA should be displayed
 * @property displayAccessibilityCta indicates whether screen accessibility CTA should be displayed
 */
data class WelcomeViewState(
    val loginContext: LoginContext = LoginContext.DEFAULT,
    val loginAsset: AssetVideoUiModel = AssetVideoUiModel(
        placeholder = "https://player.media-host.example/media/img/poster/video/1080x1920/1485/1485502.jpg?1698249852"
    ),
    val displayFallbackLoginImage: Boolean = false,
    val displayLoginCTAs: Boolean = false,
    val displayGuestCta: Boolean = false,
    val displayConnectedObjectCta: Boolean = false,
    val displaySettingsCta: Boolean = false,
    val displayAccessibilityCta: Boolean = false,
)
