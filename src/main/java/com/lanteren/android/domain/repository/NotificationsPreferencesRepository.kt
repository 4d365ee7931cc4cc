package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType

/**
 * A Data contract for all notifications preferences related data.
 */
interface NotificationsPreferencesRepository {

    /**
     * Fetches the user's notification preferences.
     *
     * @return The preference for each notification type.
     */
    fun getNotificationsPreferences(): Map<NotificationPreferenceType, Boolean>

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
}
