/*
 * Holds the same six flags as MarketingConsents, each defaulting to null, and is not marked
 * @Serializable.
 */
package com.lanteren.foundation.model.domain.model.account.consent

/**
 * Callers may set any subset of flags by named arguments.
 */
data class MarketingConsentsPatch(
    val isOptInToReceiveCalls: Boolean? = null,
    val isOptInToReceiveMails: Boolean? = null,
    val isOptInToReceiveNewsletterEmails: Boolean? = null,
    val isOptInToReceiveSms: Boolean? = null,
    val isOptInToReceiveMarketingSms: Boolean? = null,
    val isOptInToReceivePartnerEmails: Boolean? = null,
)
