/*
 * Saves notifications preferences by delegating straight to the repository setter, called through
 * invoke rather than run.
 */
package com.lanteren.android.domain.usecase.account.notifications

import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import javax.inject.Inject

/**
 * Saves the notifications preferences.
 */
public class SaveNotificationsPreferencesUseCase @Inject constructor(
    private val notificationsPreferencesRepository: NotificationsPreferencesRepository,
) {
    /**
     * As an operator, this lets callers write the use case like a function call, and its return
     * type follows the repository setter's.
     */
    operator fun invoke(preferences: Map<NotificationPreferenceType, Boolean>) =
        notificationsPreferencesRepository.setNotificationsPreferences(preferences)
}
