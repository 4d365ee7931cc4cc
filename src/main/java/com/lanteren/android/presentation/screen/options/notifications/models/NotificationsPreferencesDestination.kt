/*
 * Names the places the notification preferences screen can send the user to.
 */
package com.lanteren.android.presentation.screen.options.notifications.models

enum class NotificationsPreferencesDestination {
    DEVICE_SETTINGS,
    PRIVACY_POLICY,
    BACKWARD,
    LEGAL_SETTINGS
}
