package com.lanteren.android.domain.usecase.analytics.tools

import com.lanteren.android.domain.repository.Dynatrace
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.GetFunctionalConsentUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class InitializeDynatraceUseCase @Inject constructor(
    private val getFunctionalConsentUseCase: GetFunctionalConsentUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    @Dynatrace private val dynatraceRepository: PrivacyRelatedToolRepository,
) {

    /**
     * Runs the initialization use case.
     *
     * When the Dynatrace SDK feature is available, this method configures Dynatrace with whether the user's
     * in-app dispatch is China.
     *
     * The initialization will only be run if the user's functional consent is given when consent is required,
     * or, when consent is not required, if the user's dispatch is not a special region.
     */
    suspend fun run() {
        val dispatch = getFunctionalConsentUseCase.getDispatch()
        // A missing consent or a consent value that is not "true" yields null or false, and the ?:
        // false fallback treats that as no consent.
        val shouldRun = if (getFunctionalConsentUseCase.isConsentRequired()) {
            // toBoolean accepts only "true" ignoring case, so any other stored text counts as
            // refusal.
            getFunctionalConsentUseCase.getConsent()?.value?.toBoolean()
        } else {
            !dispatch.isSpecialRegion()
        } ?: false

        // Returning here skips both the feature check and the dispatch lookup, so nothing is
        // configured without consent.
        if (!shouldRun) return

        if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.DYNATRACE_SDK)) {
            val requirements =
                PrivacyRelatedToolRequirements.DynatraceRequirements(requireUserInAppDispatchUseCase().isChina())
            dynatraceRepository.configure(requirements)
        }
    }
}
