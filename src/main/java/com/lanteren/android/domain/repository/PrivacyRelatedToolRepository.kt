package com.lanteren.android.domain.repository

/**
 * A Data contract for configuring all privacy-related tool configuration.
 */
interface PrivacyRelatedToolRepository {

    /**
     * Initialize all privacy-configuration related tool configuration by the [PrivacyRelatedToolRequirements].
     *
     * @see PrivacyRelatedToolRequirements.FacebookTrackerRequirements
     */
    fun configure(privacyRelatedToolRequirements: PrivacyRelatedToolRequirements)
}
