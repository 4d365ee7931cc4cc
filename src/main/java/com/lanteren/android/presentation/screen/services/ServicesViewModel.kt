/*
 * Defines the services screen view-model contract: state as a StateFlow of ServicesViewState, a
 * refresh call, and screen and AppsFlyer tracking, with contact-us behavior inherited from
 * ContactUsDelegate.
 */
package com.lanteren.android.presentation.screen.services

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel
import com.lanteren.android.presentation.screen.services.models.ServicesViewState
import kotlinx.coroutines.flow.StateFlow

interface ServicesViewModel : ContactUsDelegate {
    val viewState: StateFlow<ServicesViewState>

    fun refresh()
    fun trackScreen(pageTracking: ServicesTrackingUiModel)
    fun trackAppsFlyerEvent(eventAf: AppsFlyerEvent)
}
