/*
 * Checks the SelraTia consent for a given context, saves a LegalConsent and reads its timestamp,
 * which can be null.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext

interface BeautyConsentRepository {
    fun hasSelraTiaConsent(context: LegalConsentContext): Boolean
    fun saveSelraTiaConsent(consent: LegalConsent)
    fun getSelraTiaConsentTimeStamp(): String?
}
