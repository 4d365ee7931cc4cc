/*
 * Pairs nullable KISA and marketing consent groups into one serializable value.
 */
package com.lanteren.foundation.model.domain.model.account.consent

import kotlinx.serialization.Serializable

@Serializable
data class UserConsents(
    val kisa: KisaConsents?,
    val marketing: MarketingConsents?,
)
