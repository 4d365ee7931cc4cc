/*
 * Sends analytics hits for the notification preference screen and mirrors opt-in choices into the
 * Batch user profile. Each track method wraps a fixed or computed tracking model, and private
 * send() turns it into an event hit for AnalyticsTracker. Opt-in syncing lives in the companion
 * object, so it can be called without an injected instance, and setOptins simply delegates to it.
 */
package com.lanteren.android.presentation.screen.options.notifications

import com.batch.android.Batch
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.DisableBackInStock
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.EnableBackInStock
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesEntryPointEvent
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesSaveEvent
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationPreferencesTrackingUiModel.NotificationsPreferencesSettingsEvent
import com.lanteren.android.presentation.screen.options.notifications.models.toEventHit
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance is injected, so every caller sends through the same AnalyticsTracker.
 */
@Singleton
class NotificationsPreferencesTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
) {
    fun trackSettingsEvent() = send(NotificationsPreferencesSettingsEvent)

    fun trackEntryPointEvent() = send(NotificationsPreferencesEntryPointEvent)

    fun trackBackInStockEnabled() = send(EnableBackInStock)

    fun trackBackInStockDisabled() = send(DisableBackInStock)

    /**
     * This only forwards to the companion's updateOptins. It does not touch analyticsTracker.
     */
    fun setOptins(optins: Map<NotificationPreferenceType, Boolean>) = updateOptins(optins)

    /**
     * isChangingLegalSettings is not part of the hit.
     */
    @Suppress("UNUSED_PARAMETER")
    fun trackSaveClicked(isChangingLegalSettings: Boolean, brandOptIn: Boolean, productOptIn: Boolean, bisOptIn: Boolean) =
        send(
            NotificationsPreferencesSaveEvent(
                notifsAll = brandOptIn && productOptIn && bisOptIn,
                notifsBrand = brandOptIn,
                notifsProduct = productOptIn,
                notifyMe = bisOptIn,
            ),
        )

    /**
     * Every public track method ends here, so the conversion from model to hit through toEventHit
     * happens in exactly one place.
     */
    private fun send(event: NotificationPreferencesTrackingUiModel) = analyticsTracker.sendHit(event.toEventHit())

    companion object {
        /**
         * Mirrors the opt-in choices into the Batch profile: enabled types are added to
         * the thematic opt-ins collection, disabled ones are removed from it.
         */
        fun updateOptins(optins: Map<NotificationPreferenceType, Boolean>) {
            optins
                .mapKeys {
                    // The when covers all three enum values shown, so each preference type gets a
                    // fixed Batch key. For example, BRAND_COMMUNICATION becomes
                    // "brand_communications".
                    when (it.key) {
                        NotificationPreferenceType.BRAND_COMMUNICATION -> "brand_communications"
                        NotificationPreferenceType.PRODUCT_ORIENTED_COMMUNICATION -> "product_oriented_communication"
                        NotificationPreferenceType.NOTIFY_ME -> "notify_me"
                    }
                }.filterKeys { it.isNotEmpty() }.let { map ->
                    val collection = NotificationPreferenceTagCollections.thematicOptins
                    // All changes go through one editor and are persisted together by the single
                    // save() call after the loop.
                    Batch.Profile.editor().apply {
                        map.forEach { (key, value) ->
                            when (value) {
                                // Worked example: {BRAND_COMMUNICATION=true, NOTIFY_ME=false} adds
                                // "brand_communications" to "thematic_optins" and removes
                                // "notify_me" from it. Types missing from the map are left
                                // unchanged.
                                true -> this.addToArray(collection, key)
                                false -> this.removeFromArray(collection, key)
                            }
                        }
                        save()
                    }
                }
        }
    }

    object NotificationPreferenceTagCollections {
        /**
         * This is the name of the Batch profile array that holds the thematic opt-in keys.
         */
        internal val thematicOptins = "thematic_optins"
    }
}
