/*
 * Holds six nullable marketing opt-in flags, serializable through kotlinx.serialization.
 */
package com.lanteren.foundation.model.domain.model.account.consent

import kotlinx.serialization.Serializable

@Serializable
data class MarketingConsents(
    val isOptInToReceiveCalls: Boolean?,
    val isOptInToReceiveMails: Boolean?,
    val isOptInToReceiveNewsletterEmails: Boolean?,
    val isOptInToReceiveSms: Boolean?,
    val isOptInToReceiveMarketingSms: Boolean?,
    val isOptInToReceivePartnerEmails: Boolean?,
)
