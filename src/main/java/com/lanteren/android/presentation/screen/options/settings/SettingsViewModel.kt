/*
 * Declares the Settings screen contract without an implementation. The UI reads current state from
 * viewState, collects navigation events and notifications as two separate flows, and reports user
 * actions through the remaining methods.
 */
package com.lanteren.android.presentation.screen.options.settings

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsTrackingUiModel
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** ViewModel for the Settings feature. */
interface SettingsViewModel  {
    val viewState: StateFlow<SettingsViewState>

    /**
     * This returns a single Boolean at call time rather than through viewState, so callers get a
     * snapshot that does not update by itself.
     */
    fun isNotificationsEnabled(): Boolean

    fun updatePartnerConsent(enabled: Boolean)

    fun onBackClicked()

    fun onLogoutClicked()

    fun trackSettingChange(hit: SettingsTrackingUiModel)

    /**
     * Emits true once consents were saved with a notification to the user.
     */
    fun getNavigationEvents(): Flow<Boolean>

    fun getNotification(): Flow<NotificationUiModel>

    fun onResume()

    fun setPrivacyEnabled(enabled: Boolean)
}
