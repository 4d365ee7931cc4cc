/*
 * Defines what the portal slider screen calls: a StateFlow of PortalViewState to observe, plus
 * refresh and view tracking.
 */
package com.lanteren.android.presentation.screen.portal

import com.lanteren.android.presentation.screen.portal.models.PortalTrackingUiModel
import com.lanteren.android.presentation.screen.portal.models.PortalViewState

import kotlinx.coroutines.flow.StateFlow

interface PortalSliderViewModel {
    val viewState: StateFlow<PortalViewState>

    fun refresh()

    fun trackPortalView(trackingUiModel: PortalTrackingUiModel)
}
