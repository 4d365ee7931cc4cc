/*
 * Defines what the privacy menu screen needs from its view model: a read-only state stream of
 * contact details and a call that reports analytics events.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu

import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuViewState
import kotlinx.coroutines.flow.StateFlow

interface OptOutPrivacyMenuViewModel {

    val viewState: StateFlow<OptOutPrivacyMenuViewState>

    fun trackEvent(trackingUiModel: OptOutPrivacyMenuTrackingUiModel)
}
