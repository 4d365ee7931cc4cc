/*
 * Stores a first set of notifications preferences through the same repository setter that
 * SaveNotificationsPreferencesUseCase calls, so both write to one store.
 */
package com.lanteren.android.domain.usecase.account.notifications

import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import javax.inject.Inject

/**
 * Stores the default notifications preferences given on first opt-in.
 */
public class SaveNotificationsInitialDefaultPreferencesUseCase @Inject constructor(
    private val notificationsPreferencesRepository: NotificationsPreferencesRepository,
) {
    /**
     * The map is passed through unchanged, with no merging against preferences already stored and
     * no check for an empty map.
     */
    fun run(preferences: Map<NotificationPreferenceType, Boolean>) {
        notificationsPreferencesRepository.setNotificationsPreferences(preferences)
    }
}
