package com.lanteren.android.domain.repository

/**
 * Abstract data type for representing various configuration data that can be used to change
 * the behavior of 3rd party integrations for behavioral metrics.
 */
sealed interface PrivacyRelatedToolRequirements {
    /**
     * Configuration data for the application's Facebook use.
     *
     * @property enableCustomisationTracker A flag determines whether the facebook tracker
     * for email login customization will be called.
     * @property enableSocialTracker A flag determines whether the facebook tracker for
     * social login will be called.
     */
    data class FacebookTrackerRequirements(
        val enableCustomisationTracker: Boolean,
        val enableSocialTracker: Boolean,
    ) : PrivacyRelatedToolRequirements

    /**
     * Configuration data for the application's Notifications Manager use.
     *
     * @property isEnabled Check if the Notifications Manager is enabled.
     */
    data class NotificationsManagerRequirements(val isEnabled: Boolean) : PrivacyRelatedToolRequirements

    /**
     * Configuration data for the application's dynatrace use.
     *
     * @property isCN Check if the Dynatrace is used in CN market.
     */
    data class DynatraceRequirements(val isCN: Boolean) : PrivacyRelatedToolRequirements
}
