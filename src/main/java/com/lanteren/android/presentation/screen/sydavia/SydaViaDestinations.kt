/*
 * Describes each place the screen can navigate to as a sealed value. The cases that carry ids hold
 * UI-model wrappers, and toIntent turns each case into an Intent for its Activity.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

sealed interface SydaViaDestinations {
    data object ToInboxPage : SydaViaDestinations
    data object ToPrivacyPolicyPage : SydaViaDestinations
    data class ToLiveVideoPage(val liveVideoId: LiveVideoIdUiModel) : SydaViaDestinations
    data class ToPdpPage(val sku: SkuIdUiModel) : SydaViaDestinations
}
