/*
 * Passes a LegalConsent to BeautyConsentRepository to be saved; as an operator invoke, the
 * instance is called like a function.
 */
package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyConsentRepository
import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import javax.inject.Inject

/**
 * Saves the beauty try-on consent the user accepted.
 */
class SetBeautyConsentUseCase @Inject constructor(private val repository: BeautyConsentRepository) {
    /**
     * Returns whatever the repository save returns, with no checks added here.
     */
    operator fun invoke(consent: LegalConsent) = repository.saveSelraTiaConsent(consent)
}
