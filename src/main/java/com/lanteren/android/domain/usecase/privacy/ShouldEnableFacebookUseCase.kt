package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.privacy.Consent

import javax.inject.Inject

/**
 * Facebook enablement state UseCase
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher
 * @param consentRepository consent repository
 */
class ShouldEnableFacebookUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
) {
    /**
     * Gets whether Facebook should be enabled.
     *
     * If consent is required, returns the user's customisation and social consent values.
     * Otherwise, returns true for both unless the in-app dispatch belongs to a special region.
     *
     * @return A pair of booleans: the customisation consent and the social consent.
     */
    fun getFacebookEnablementState(): Pair<Boolean, Boolean> {
        // Read before the branch even though only the no-consent-required path uses it.
        val dispatchInfo = requireUserInAppDispatchUseCase()
        return if (consentRepository.isConsentRequired()) {
            // Both values default to false when the matching consent is absent or has a null
            // value.
            val customisationConsent = consentRepository.getConsents()
                .filterIsInstance<Consent.CustomisationConsent>()
                .firstOrNull()?.value?.toBoolean() ?: false
            val socialConsent = consentRepository.getConsents()
                .filterIsInstance<Consent.SocialConsent>()
                .firstOrNull()?.value?.toBoolean() ?: false

            Pair(customisationConsent, socialConsent)
        } else {
            // Special regions get both values disabled when no consent is required; elsewhere both
            // are enabled.
            return if (dispatchInfo.isSpecialRegion()) {
                Pair(false, false)
            } else {
                Pair(true, true)
            }
        }
    }
}
