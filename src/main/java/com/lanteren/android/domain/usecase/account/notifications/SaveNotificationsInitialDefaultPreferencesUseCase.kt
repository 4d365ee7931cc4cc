package com.lanteren.android.domain.usecase.account.notifications

import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import javax.inject.Inject

/**
 * Receives the notifications preferences repository through injection and declares no operations.
 */
public class SaveNotificationsInitialDefaultPreferencesUseCase @Inject constructor(
    private val notificationsPreferencesRepository: NotificationsPreferencesRepository,
) {
}
