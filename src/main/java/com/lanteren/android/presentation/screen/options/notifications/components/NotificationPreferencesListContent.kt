/*
 * Builds the lazy-list content for the notification preferences screen as a function object.
 * Invoking it with a LazyListScope adds an intro item, then one item per entry in the view state's
 * preferences map. The switch and opt-in callbacks are passed through unchanged to each row.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.foundation.lazy.LazyListScope
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType

class NotificationPreferencesListContent(
    private val viewState: NotificationsPreferencesViewState,
    private val onPreferenceCheckChanged: (NotificationPreferenceType, Boolean) -> Unit,
    private val userOptInToCustomizationNotGranted: () -> Unit
) : (LazyListScope) -> Unit {
    // Intro header followed by one row per notification preference
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Intro()
        }
        // Rows follow the map's iteration order, and an empty map yields only the intro item.
        viewState.preferences.forEach { (notificationType, preference) ->
            scope.item {
                NotificationPreferencesItem(
                    notificationPreferenceType = notificationType,
                    viewState = viewState,
                    preference = preference,
                    onSwitchClicked = onPreferenceCheckChanged,
                    userOptInToCustomizationNotGranted = userOptInToCustomizationNotGranted
                )
            }
        }
    }
}
