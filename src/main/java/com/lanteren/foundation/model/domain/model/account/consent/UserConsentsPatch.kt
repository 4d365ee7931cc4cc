/*
 * Groups KISA and marketing patch values; both default to null, so either may be omitted.
 */
package com.lanteren.foundation.model.domain.model.account.consent

data class UserConsentsPatch(
    val kisa: KisaConsentsPatch? = null,
    val marketing: MarketingConsentsPatch? = null,
)
