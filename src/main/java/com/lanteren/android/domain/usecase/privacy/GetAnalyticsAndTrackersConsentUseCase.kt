package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.dispatch.isSpecialRegion
import com.lanteren.foundation.model.domain.model.privacy.Consent

import javax.inject.Inject

/**
 * Get analytics and trackers consent
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher
 * @param consentRepository consent repository
 */
class GetAnalyticsAndTrackersConsentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
) {
    /**
     * The stored analytics consent; with nothing stored, granted outside the special regions.
     */
    fun run(): Boolean = if (consentRepository.isConsentRequired()) {
        consentRepository.getConsents().filterIsInstance<Consent.AnalyticsConsent>().firstOrNull()?.value?.toBoolean() ?: false
    } else {
        !requireUserInAppDispatchUseCase().isSpecialRegion()
    }
}
