/*
 * Keeps try-on and shade-finder consents in memory only, both starting empty. Saving routes a
 * consent by its context, and the checks read those stored values.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.domain.repository.BeautyConsentRepository
import com.lanteren.foundation.model.domain.model.legal.ConsentFeature
import com.lanteren.foundation.model.domain.model.legal.LegalConsent
import com.lanteren.foundation.model.domain.model.legal.LegalConsentContext
import javax.inject.Inject

class BeautyConsentRepositoryImpl @Inject constructor() : BeautyConsentRepository {

    private var tryOnConsent: LegalConsent? = null
    private var selraTiaConsent: LegalConsent? = null

    override fun hasSelraTiaConsent(context: LegalConsentContext): Boolean {
        when (context) {
            // Either stored consent satisfies try-on, so a shade-finder consent also unlocks
            // try-on, but not the reverse.
            LegalConsentContext.TRY_ON -> if (tryOnConsent == null && selraTiaConsent == null) {
                return false
            }

            LegalConsentContext.SHADE_FINDER -> if (selraTiaConsent == null) {
                return false
            }
        }
        return true
    }

    override fun saveSelraTiaConsent(consent: LegalConsent) {
        when (consent.context) {
            LegalConsentContext.TRY_ON -> tryOnConsent = consent
            LegalConsentContext.SHADE_FINDER -> selraTiaConsent = consent
            // A consent with no context is dropped silently.
            null -> Unit
        }
    }

    override fun getSelraTiaConsentTimeStamp(): String? {
        // Yields the timestamp only when the shade-finder consent has a checked image storage
        // requirement; a missing requirement or a null isChecked gives null.
        return if (selraTiaConsent?.requirements?.firstOrNull { it.feature == ConsentFeature.SHADE_FINDER_IMAGE_STORAGE }?.isChecked == true) {
            selraTiaConsent?.timeStamp
        } else {
            null
        }
    }
}
