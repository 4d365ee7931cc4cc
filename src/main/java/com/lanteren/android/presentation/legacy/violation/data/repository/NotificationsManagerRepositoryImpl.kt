/*
 * Turns the notifications manager on or off from privacy requirements, accepting only the
 * notifications-manager variant. When enabled, the manager is initialized only if permission is
 * not yet granted. When disabled, notifications are cleared only if the inbox is available;
 * otherwise nothing happens.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements.NotificationsManagerRequirements
import com.lanteren.android.presentation.push.NotificationsManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NotificationsManagerRepositoryImpl @Inject constructor(
    private val notificationsManager: NotificationsManager,
) : PrivacyRelatedToolRepository {

    override fun configure(requirements: PrivacyRelatedToolRequirements) {
        // Any other requirements subtype throws IllegalArgumentException naming both the expected
        // class and the class actually received.
        val notificationsManagerRequirements = requirements as? NotificationsManagerRequirements
            ?: throw IllegalArgumentException(
                "Invalid requirements type. " +
                        "Required ${NotificationsManagerRequirements::class.simpleName} " +
                        "but got ${requirements::class.simpleName}"
            )

        val isEnabled = notificationsManagerRequirements.isEnabled

        if (isEnabled) {
            if (!notificationsManager.isPermissionGranted()) {
                notificationsManager.init()
            }
        } else if (notificationsManager.isInboxAvailable()) {
            notificationsManager.clearNotifications()
        }
    }
}
