/*
 * Configures the notifications tool in two steps inside one suspend call: it first runs the
 * contact-id update, then reads whether customization consent is given. It passes that flag,
 * wrapped in notifications manager requirements, to the repository qualified with @Batch. Consent
 * is read fresh on each run.
 */
package com.lanteren.android.domain.usecase.analytics.tools

import com.lanteren.android.domain.repository.Batch
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements
import com.lanteren.android.domain.usecase.analytics.UpdateContactIdUseCase
import com.lanteren.android.domain.usecase.privacy.GetConsentForCustomizationUseCase
import javax.inject.Inject

class InitializeNotificationsManagerUseCase @Inject constructor(
    private val getConsentForCustomizationUseCase: GetConsentForCustomizationUseCase,
    private val updateContactIdUseCase: UpdateContactIdUseCase,
    @Batch private val notificationsManagerRepository: PrivacyRelatedToolRepository,
) {

    /**
     * Runs the initialization use case.
     *
     * This method updates the contact id, then configures the Notifications Manager with the customization consent.
     */
    suspend fun run() {
        // This call comes before configure, so the contact id is updated first; if it throws, the
        // tool is not configured.
        updateContactIdUseCase()

        val requirements =
            PrivacyRelatedToolRequirements.NotificationsManagerRequirements(getConsentForCustomizationUseCase.isCustomizationConsentGiven())
        notificationsManagerRepository.configure(requirements)
    }
}
