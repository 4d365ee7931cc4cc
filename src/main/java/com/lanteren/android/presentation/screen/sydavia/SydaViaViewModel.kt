/*
 * Declares what a sydavia view model exposes: streams for the UI to collect and commands for it to
 * call. viewState and lastViewedProductListToDisplay are StateFlows, so a collector always
 * receives a current value. notification and valmeFenToLaunch are plain Flows with no such
 * guarantee. The interface also extends ContactUsDelegate and restates contactUsUiModel.
 */
package com.lanteren.android.presentation.screen.sydavia

import android.location.Location

import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.screen.sydavia.models.LastViewedProductLegacyUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SydaViaViewModel : ContactUsDelegate {

    val viewState: StateFlow<SydaViaScreenViewState>

    val lastViewedProductListToDisplay: StateFlow<List<LastViewedProductLegacyUiModel>>

    val notification: Flow<NotificationUiModel>

    /**
     * The element type is nullable, so collectors must handle a null model.
     */
    override val contactUsUiModel: Flow<ContactUsUiModel?>

    val valmeFenToLaunch: Flow<ValmeFenUiModel?>

    fun refresh()

    fun load()

    fun trackEvent(feedUiModel: SydaViaTrackingUiModel)

    fun updateLocation(location: Location)

    fun requestLocation()

    /**
     * Products are addressed here by plain String ids, unlike the SkuIdUiModel wrapper that
     * ToPdpPage carries.
     */
    fun removeProduct(productId: String)

    fun openProduct(productId: String)

    fun addCalendarEvent(calendarEvent: SydaViaCalendarEventData)

    fun addEventToCalendar()

    fun removeEventFromCalendar()

    fun reset()

    fun onBack()

    fun onRetry()

    fun setRefreshing(isRefreshing: Boolean)
}
