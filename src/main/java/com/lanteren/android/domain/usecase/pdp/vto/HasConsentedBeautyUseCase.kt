package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyConsentRepository
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext
import javax.inject.Inject

/**
 * Tells whether the user has given the beauty try-on consent for the given context.
 */
class HasConsentedBeautyUseCase @Inject constructor(
    private val repository: BeautyConsentRepository
) {
    operator fun invoke(context: LegalConsentContext): Boolean = repository.hasSelraTiaConsent(context)
}
