/*
 * Exposes the repository reset of notifications preferences as an injectable use case that does
 * nothing beyond delegating.
 */
package com.lanteren.android.domain.usecase.account.notifications

import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import javax.inject.Inject

/**
 * Clears the stored notifications preferences back to their default.
 */
public class ClearNotificationsPreferencesUseCase @Inject constructor(
    private val notificationsPreferencesRepository: NotificationsPreferencesRepository,
) {
    /**
     * No return value or error result is given back, so callers cannot tell whether the reset
     * happened.
     */
    fun run() {
        notificationsPreferencesRepository.resetNotificationsPreferences()
    }
}
