/*
 * Defines the contract between a store-selection form screen and its view model. The screen reads
 * current state from StateFlows and gets one-off prebook results, notifications and error text
 * from plain Flows. It reports user actions through calls that return nothing, so their effects
 * reach the screen only through those streams. The suspend members do their work inside the
 * caller's coroutine, and shouldShowKisaConsentScreen returns its answer directly.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection

import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaPrebookResult
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface OsaLocationFormViewModel {

    /**
     * Typed as a plain Flow rather than a StateFlow, so callers have no current value to read and
     * must collect it to receive results.
     */
    val events: Flow<OsaPrebookResult>
    /**
     * A StateFlow always holds a value, so the screen can render from viewState.value before any
     * update arrives.
     */
    val viewState: StateFlow<OsaLocationFormViewState>
    val welcomeViewState: StateFlow<WelcomeViewState>
    val notification: Flow<NotificationUiModel>
    /**
     * Errors arrive as bare strings, separate from the structured NotificationUiModel stream.
     */
    val errorNotification: Flow<String>

    fun onStart()

    fun refresh()

    fun getAvailableDates()

    fun updateStores(stores: List<OsaItemUiModel>)

    /**
     * Virtual studio entry: the store codes come straight from the launching intent.
     */
    fun updateStoreCodes(storeCodes: List<String>)

    /**
     * The parameter is nullable, so callers may pass null as well as an item.
     */
    fun selectStore(store: OsaItemUiModel?)

    fun onNextClicked()

    fun onLocationResolved(location: PlaceGeocodingUiModel)

    fun selectDate(date: LocalDate)

    /**
     * A time slot is passed together with the form item it is chosen for.
     */
    fun selectTimeSlot(
        timeSlot: TimeSlotUiModel,
        appointment: OsaFormItemUiModel
    )

    fun selectAppointmentType(
        selectionId: String,
        appointmentType: AppointmentTypeUiModel,
    )

    suspend fun loadStores()

    suspend fun loadAvailableDates()

    /** Whether the KISA consent screen comes before the contact form. */
    suspend fun shouldShowKisaConsentScreen(): Boolean

    /** Records the KISA consent given on the consent screen. */
    suspend fun acceptKisaConsent()

    fun trackEvent(trackingEvent: OsaTrackingUiModel)

    fun trackAuthentication(trackingEvent: AuthenticationTrackingUiModel)
}
