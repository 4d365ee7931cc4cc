package com.lanteren.android.domain.usecase.privacy

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase

import com.lanteren.foundation.model.domain.model.privacy.Consent
import javax.inject.Inject

/**
 * Use case to get functional consent.
 *
 * @param requireUserInAppDispatchUseCase user in app dispatcher.
 * @param consentRepository The repository for consent
 */
class GetFunctionalConsentUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val consentRepository: ConsentRepository
) {
    fun getDispatch() = requireUserInAppDispatchUseCase()

    fun isConsentRequired() = consentRepository.isConsentRequired()

    fun getConsent() = consentRepository.getConsents().filterIsInstance<Consent.FunctionalConsent>().firstOrNull()
}
