/*
 * Declares the single callback that receives submitted consent choices.
 */
package com.lanteren.android.presentation.screen.authentication.register.kisa

import com.lanteren.foundation.model.domain.model.account.consent.KisaConsents

interface KisaConsentsHandler {
    fun onKisaConsentsSubmitted(consents: KisaConsents)
}
