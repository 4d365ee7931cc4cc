/*
 * Saves a full consent list, then clears the last-viewed products when the customisation consent
 * in it is refused.
 */
package com.lanteren.android.domain.usecase.privacy.consent

import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.android.domain.usecase.products.RemoveLastViewedProductListUseCase
import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue
import javax.inject.Inject

class SetConsentsUseCase @Inject constructor(
    private val consentRepository: ConsentRepository,
    private val removeLastViewedProductListUseCase: RemoveLastViewedProductListUseCase,
) {

    suspend fun setConsents(consents: ArrayList<Consent>) {
        // Saved before the check, so the list is stored whatever the customisation value.
        consentRepository.saveConsentList(consents)
        // Only the first customisation consent counts; a list without one leaves the last-viewed
        // products untouched.
        consents.firstOrNull { it is Consent.CustomisationConsent }?.let { consent ->
            if (consent.value == ConsentValue.REFUSED) {
                removeLastViewedProductListUseCase.removeLastViewedProducts()
            }
        }
    }
}
