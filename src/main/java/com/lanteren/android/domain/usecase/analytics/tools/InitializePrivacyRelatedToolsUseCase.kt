/*
 * Brings up the privacy-related tools in a fixed order: Dynatrace, then notifications, then the
 * Facebook tracker. The first two steps call their own run methods, while the Facebook step is
 * built here from the dependencies that InitializeFacebookTrackerUseCase exposes. An exception in
 * an earlier step skips the later ones.
 */
package com.lanteren.android.domain.usecase.analytics.tools

import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements
import javax.inject.Inject

class InitializePrivacyRelatedToolsUseCase @Inject constructor(
    private val initializeDynatraceUseCase: InitializeDynatraceUseCase,
    private val initializeNotificationsManagerUseCase: InitializeNotificationsManagerUseCase,
    private val initializeFacebookTrackerUseCase: InitializeFacebookTrackerUseCase,
) {

    /**
     * Runs the initialization use case.
     *
     * This method initializes Dynatrace and the Notifications Manager, then configures
     * the Facebook tracker with the current user's consent.
     */
    suspend fun run() {
        initializeDynatraceUseCase.run()
        initializeNotificationsManagerUseCase.run()
        with(initializeFacebookTrackerUseCase) {
            // The state is destructured by position: its first component feeds the customisation
            // flag and its second feeds the social flag.
            val (facebookUserConsent, shouldAnonymize) = shouldEnableFacebookUseCase.getFacebookEnablementState()
            val requirements = PrivacyRelatedToolRequirements.FacebookTrackerRequirements(
                enableCustomisationTracker = facebookUserConsent,
                enableSocialTracker = shouldAnonymize
            )
            facebookTrackerRepository.configure(requirements)
        }
    }
}
