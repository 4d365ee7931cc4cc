/*
 * Defines the contract between the notification preferences screen and its state holder. The UI
 * observes the state flows and event flows and reports user actions through the methods.
 */
package com.lanteren.android.presentation.screen.options.notifications

import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesDestination
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface NotificationsPreferencesViewModel {
    /**
     * A null value means no bottom sheet is shown.
     */
    val currentBottomSheet: StateFlow<NotificationsPreferencesBottomSheet?>
    val viewState: StateFlow<NotificationsPreferencesViewState>
    /**
     * Navigation requests, collected separately from viewState.
     */
    val redirection: Flow<NotificationsPreferencesDestination>
    val notification: Flow<NotificationUiModel>

    fun showBottomSheet(bottomSheet: NotificationsPreferencesBottomSheet)

    fun dismissBottomSheet()

    /**
     * The activity calls this on every onResume.
     */
    fun refreshPreferences()

    fun onPrivacyPolicyClicked()

    fun onLegalSettingsClicked()

    fun onBottomSheetPositiveButtonClick()

    fun onSavePreferencesClick()

    /**
     * This receives each toggle with its preference type and new checked value.
     */
    fun onPreferenceCheckChanged(preferenceType: NotificationPreferenceType, isChecked: Boolean)
}
