package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType

/**
 * A Data contract for all notifications preferences related data.
 */
interface NotificationsPreferencesRepository {
    /**
     * Sets a preference value for a given notification type.
     *
     * @param preferences The list of notification preferences.
     */
    fun setNotificationsPreferences(preferences: Map<NotificationPreferenceType, Boolean>)

    /**
     * Clear the preferences and set back to default.
     */
    fun resetNotificationsPreferences()
    val notificationsPreferences: Map<NotificationPreferenceType, Boolean>
}
