/*
 * Exposes the repository's stored notifications preferences, keyed by preference type, as an
 * injectable use case.
 */
package com.lanteren.android.domain.usecase.account.notifications

import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import javax.inject.Inject

/**
 * Reads the stored notifications preferences; empty when none were saved yet.
 */
public class GetNotificationsPreferencesUseCase @Inject constructor(
    private val notificationsPreferencesRepository: NotificationsPreferencesRepository,
) {
    /**
     * The repository property is read on every call, so each caller gets its value at that moment
     * rather than one captured when the use case was built.
     */
    fun run(): Map<NotificationPreferenceType, Boolean> = notificationsPreferencesRepository.notificationsPreferences
}
