package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext

/**
 * Consent for the shade finder; the timestamp is null when no consent is saved.
 */
interface BeautyConsentRepository {
    val selraTiaConsentTimeStamp: String?

    fun hasSelraTiaConsent(context: LegalConsentContext): Boolean

    fun saveSelraTiaConsent(data: LegalConsent)
}
