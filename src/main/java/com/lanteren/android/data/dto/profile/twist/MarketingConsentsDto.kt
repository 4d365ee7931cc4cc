package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's marketing opt-ins, under the same keys as [MarketingConsentsPatchDto].
 */
@Serializable
data class MarketingConsentsDto(
    @SerialName("isOptinToReceiveCalls")
    val isOptInToReceiveCalls: Boolean? = null,
    @SerialName("isOptinToReceiveMails")
    val isOptInToReceiveMails: Boolean? = null,
    @SerialName("isOptinToReceiveNewsletterEmails")
    val isOptInToReceiveNewsletterEmails: Boolean? = null,
    @SerialName("isOptinToReceiveSms")
    val isOptInToReceiveSms: Boolean? = null,
    @SerialName("isOptinToReceiveMarketingSms")
    val isOptInToReceiveMarketingSms: Boolean? = null,
    @SerialName("isOptinToReceivePartnerEmails")
    val isOptInToReceivePartnerEmails: Boolean? = null,
)
