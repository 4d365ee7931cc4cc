package com.lanteren.android.presentation.screen.options.notifications.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreference
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import com.lanteren.foundation.resources.phrase.CoreR

// Sample screen with the notify-me and product-oriented communication preferences
val notificationsPreferencesComposableSample: @Composable () -> Unit = {
    NotificationsPreferencesScreen(
        viewState = NotificationsPreferencesViewState(
            preferencesToDisplay = mapOf(
                NotificationPreferenceType.NOTIFY_ME to NotificationsPreference(
                    title = CoreR.string.notif_notify_me_title,
                    description = CoreR.string.notif_notify_me_description,
                    toggleOn = false,
                    false,
                ),
                NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION to NotificationsPreference(
                    title = CoreR.string.notif_product_oriented_com_title,
                    description = CoreR.string.notif_product_oriented_com_description,
                    toggleOn = true,
                    false,
                ),
            ),
            isLoading = false,
            isLayoutError = false
        ),
        updatePreference = { _, _ -> },
        openLink = {},
        backNavAction = {},
        retry = {}
    )
}
