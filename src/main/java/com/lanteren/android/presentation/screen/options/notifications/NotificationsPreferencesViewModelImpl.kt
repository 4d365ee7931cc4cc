/*
 * Backs the notification-preferences screen: it loads the stored opt-ins for brand, product and
 * notify-me communications into in-memory state, lets the user toggle them, and writes them back
 * on save. Five private state flows are merged into one view state. A bottom-sheet flow and two
 * rendezvous channels carry confirmations, user notifications and navigation targets. Toggles stay
 * local until save. Saving after notify-me went from stored-on to off may first unsubscribe from
 * back-in-stock alerts, and only a completed save sends the screen backward.
 */
package com.lanteren.android.presentation.screen.options.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.usecase.account.notifications.GetNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.account.notifications.SaveNotificationsPreferencesUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomisationTrackerUseCase
import com.lanteren.android.presentation.legacy.violation.domain.usecase.pdp.backinstock.UnsubscribeBackInStockUseCase
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.notification.NotificationBuilder
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreference
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet.NoOptInCustomization
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet.None
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet.NotifyMeDisabled
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet.SystemNotificationDisabled
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination.BACKWARD
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination.DEVICE_SETTINGS
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination.LEGAL_SETTINGS
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.android.presentation.utils.NotificationUtils
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType.BRAND_COMMUNICATION
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType.NOTIFY_ME
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION
import com.lanteren.foundation.model.domain.model.sync.Feature.BACK_IN_STOCK
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsPreferencesViewModelImpl @Inject constructor(
    application: Application,
    private val getConsentForCustomization: GetConsentForCustomisationTrackerUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val notificationsPreferencesTracker: NotificationsPreferencesTracker,
    private val getNotificationsPreferencesUseCase: GetNotificationsPreferencesUseCase,
    private val unsubscribeBackInStockUseCase: UnsubscribeBackInStockUseCase,
    private val saveNotificationsPreferencesUseCase: SaveNotificationsPreferencesUseCase,
    private val notificationBuilder: NotificationBuilder,
) : AndroidViewModel(application), NotificationsPreferencesViewModel {

    /**
     * Keyed by preference type and filled by refreshPreferences. Each toggle replaces the whole
     * map with an edited copy, so combine sees a new value instead of a mutated one.
     */
    private val preferencesState = MutableStateFlow(emptyMap<NotificationPreferenceType, NotificationsPreference>())
    private val notificationsEnabledState = MutableStateFlow(true)
    private val customisationConsentState = MutableStateFlow(true)
    /**
     * Mirrors the NOTIFY_ME entry's checked flag; onSavePreferencesClick compares it with the
     * stored value to decide whether an unsubscribe is needed first.
     */
    private val notifyMeEnabledState = MutableStateFlow(true)
    /**
     * True only while the back-in-stock unsubscribe call is pending; surfaces as isLoading in the
     * view state.
     */
    private val savingState = MutableStateFlow(false)
    private val bottomSheetState = MutableStateFlow<NotificationsPreferencesBottomSheet>(None)

    override val currentBottomSheet = bottomSheetState.asStateFlow()

    /**
     * With a rendezvous channel, send suspends until the screen receives, so every send here runs
     * inside a launched coroutine. receiveAsFlow hands each element to a single collector, and
     * every flow this getter returns reads the same channel.
     */
    private val notificationChannel = Channel<NotificationUiModel>(Channel.RENDEZVOUS)
    override val notification: Flow<NotificationUiModel>
        get() = notificationChannel.receiveAsFlow()

    private val redirectionChannel = Channel<NotificationsPreferencesDestination>(Channel.RENDEZVOUS)
    override val redirection: Flow<NotificationsPreferencesDestination> = redirectionChannel.receiveAsFlow()

    /**
     * Lazily starts combining on the first collector and keeps running for the life of
     * viewModelScope; before that, value is the default view state. A change in any of the five
     * sources emits a new state.
     */
    override val viewState: StateFlow<NotificationsPreferencesViewState> = combine(
        preferencesState,
        notificationsEnabledState,
        customisationConsentState,
        notifyMeEnabledState,
        savingState,
    ) { preferences, notificationsEnabled, customisationConsent, notifyMeEnabled, isSaving ->
        NotificationsPreferencesViewState(
            preferences = preferences,
            isNotificationsEnabled = notificationsEnabled,
            isUserOptInToCustomization = customisationConsent,
            isNotifyMeEnabled = notifyMeEnabled,
            isLoading = isSaving,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, NotificationsPreferencesViewState())

    /**
     * Runs the synchronous load before any collector attaches, so the first combined state already
     * holds stored values.
     */
    init {
        refreshPreferences()
    }

    override fun dismissBottomSheet() {
        // Closing the notify-me confirmation without confirming sets NOTIFY_ME back to checked, so
        // a dismissed sheet leaves notify-me on.
        if (bottomSheetState.value == NotifyMeDisabled) {
            onPreferenceCheckChanged(NOTIFY_ME, true)
        }
        bottomSheetState.value = None
    }

    override fun onPrivacyPolicyClicked() {
        notificationsPreferencesTracker.trackSettingsEvent()
    }

    override fun onLegalSettingsClicked() {
        notificationsPreferencesTracker.trackEntryPointEvent()
    }

    override fun onBottomSheetPositiveButtonClick() {
        // The current sheet is read before being reset to None below; any other sheet value only
        // closes it.
        when (bottomSheetState.value) {
            NotifyMeDisabled -> {
                onPreferenceCheckChanged(NOTIFY_ME, false)
                notificationsPreferencesTracker.trackBackInStockDisabled()
            }

            // Redirects are launched so the rendezvous send does not hold up this call; the sheet
            // is cleared without waiting for delivery.
            SystemNotificationDisabled -> viewModelScope.launch { redirectionChannel.send(DEVICE_SETTINGS) }
            NoOptInCustomization -> viewModelScope.launch { redirectionChannel.send(LEGAL_SETTINGS) }
            else -> {}
        }
        bottomSheetState.value = None
    }

    override fun showBottomSheet(bottomSheet: NotificationsPreferencesBottomSheet) {
        bottomSheetState.value = bottomSheet
    }

    override fun onSavePreferencesClick() {
        viewModelScope.launch {
            // Reads the persisted value, not the in-memory toggle; a missing or false stored entry
            // counts as off.
            val isNotifyMeEnabled =
                getNotificationsPreferencesUseCase.run()[NOTIFY_ME] == true

            // Example: only stored NOTIFY_ME true with the toggle now off reaches else; a stored
            // null or false, or a toggle still on, saves at once.
            if (notifyMeEnabledState.value || !isNotifyMeEnabled) {
                saveCurrentPreferences()
            } else {
                // The flag holds the negated feature check, so the direct save runs when
                // BACK_IN_STOCK is reported unavailable and the unsubscribe path when it is
                // available.
                val isBisEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
                    BACK_IN_STOCK,
                ).not()

                if (isBisEnabled) {
                    saveCurrentPreferences()
                } else {
                    // Notify-me was switched off: unsubscribe from back-in-stock alerts before saving
                    savingState.value = true
                    // run() yields a Result. On success the loading flag clears and preferences
                    // are saved. On failure it clears, stored preferences are reloaded so toggles
                    // return to saved values, and an error notification is sent. The screen stays
                    // open on failure because only saveCurrentPreferences redirects.
                    unsubscribeBackInStockUseCase.run().also { result ->
                        if (result.isSuccess) {
                            savingState.value = false
                            saveCurrentPreferences()
                        }
                        result.exceptionOrNull()?.let {
                            savingState.value = false
                            refreshPreferences()
                            notificationChannel.send(
                                notificationBuilder.buildNotification(
                                    StringResourceUiModel.Text("Error during unsubscribing."),
                                    false,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onPreferenceCheckChanged(preferenceType: NotificationPreferenceType, isChecked: Boolean) {
        // Edits a copy of the map and publishes it afterwards. A type missing from the map leaves
        // entries unchanged, but the map is still republished and notifyMeEnabledState recomputed.
        viewModelScope.launch {
            val preferences = preferencesState.value.toMutableMap()
            preferences[preferenceType]?.let { current ->
                if (preferenceType == NOTIFY_ME && isChecked) {
                    // Re-enabling notify-me is tracked only when BACK_IN_STOCK is available;
                    // disabling is tracked from the bottom-sheet confirmation instead.
                    val isBisEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(
                        BACK_IN_STOCK,
                    )
                    if (isBisEnabled) {
                        notificationsPreferencesTracker.trackBackInStockEnabled()
                    }
                }
                preferences[preferenceType] = current.copy(isChecked = isChecked)
            }

            // Falls back to true when NOTIFY_ME is absent, matching the flow's initial value.
            notifyMeEnabledState.value = preferences[NOTIFY_ME]?.isChecked ?: true

            preferencesState.value = preferences
        }
    }

    /**
     * Rebuilds all three entries from storage, discarding unsaved toggles. A stored value wins and
     * a missing one falls back to the consent flag: stored {BRAND_COMMUNICATION=false} with
     * consent true gives brand off, product and notify-me on.
     */
    override fun refreshPreferences() {
        val consent = getConsentForCustomization.isCustomisationTrackerConsented()
        val savedPreferences = getNotificationsPreferencesUseCase.run()

        val brandPreference = NotificationsPreference(
            titleResId = CoreR.string.notif_brand_communication_title,
            subtitleResId = CoreR.string.notif_brand_communication_description,
            isChecked = savedPreferences[BRAND_COMMUNICATION] ?: consent,
            hasBottomDivider = true,
        )

        val productPreference = NotificationsPreference(
            titleResId = CoreR.string.notif_product_oriented_com_title,
            subtitleResId = CoreR.string.notif_product_oriented_com_description,
            isChecked = savedPreferences[PRODUCT_ORIENTED_COMMUNICATION] ?: consent,
            hasBottomDivider = true,
        )

        val notifyMePreference = NotificationsPreference(
            titleResId = CoreR.string.notif_notify_me_title,
            subtitleResId = CoreR.string.notif_notify_me_description,
            isChecked = savedPreferences[NOTIFY_ME] ?: consent,
        )

        val optins = mapOf(
            BRAND_COMMUNICATION to brandPreference,
            PRODUCT_ORIENTED_COMMUNICATION to productPreference,
            NOTIFY_ME to notifyMePreference,
        )
        preferencesState.value = optins
        // The system-level notification setting is re-read on every refresh, so each call picks up
        // changes made in device settings.
        notificationsEnabledState.value =
            NotificationUtils.areNotificationsEnabled(this@NotificationsPreferencesViewModelImpl.getApplication())
        customisationConsentState.value = consent

        // NOTIFY_ME is always in optins here, so this takes its checked flag.
        notifyMeEnabledState.value = optins[NOTIFY_ME]?.isChecked ?: true
    }

    /**
     * Runs only once the in-memory state is final. It persists every entry as a type-to-boolean
     * map, passes the same map to the tracker, then navigates back. Any key missing from the map
     * is tracked as false.
     */
    private fun saveCurrentPreferences() {
        val optins = preferencesState.value.mapValues { (_, value) -> value.isChecked }
        saveNotificationsPreferencesUseCase(optins)
        notificationsPreferencesTracker.setOptins(optins)
        notificationsPreferencesTracker.trackSaveClicked(
            isChangingLegalSettings = false,
            brandOptIn = optins[BRAND_COMMUNICATION] ?: false,
            productOptIn = optins[PRODUCT_ORIENTED_COMMUNICATION] ?: false,
            bisOptIn = optins[NOTIFY_ME] ?: false,
        )
        // Launched separately because the rendezvous send suspends until the screen collects the
        // redirection.
        viewModelScope.launch { redirectionChannel.send(BACKWARD) }
    }
}
