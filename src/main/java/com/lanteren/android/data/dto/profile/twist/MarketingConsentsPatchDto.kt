package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Marketing consent flags used by the profile PATCH payload.
 *
 * Every flag is optional and nullable; a `null` flag is left out of the encoded payload unless
 * defaults are encoded.
 *
 * @property isOptInToReceiveCalls Phone-call marketing consent flag encoded as `isOptinToReceiveCalls`.
 * @property isOptInToReceiveMails Mail marketing consent flag encoded as `isOptinToReceiveMails`.
 * @property isOptInToReceiveNewsletterEmails Newsletter-email marketing consent flag encoded as `isOptinToReceiveNewsletterEmails`.
 * @property isOptInToReceiveSms SMS consent flag encoded as `isOptinToReceiveSms`.
 * @property isOptInToReceiveMarketingSms Marketing-SMS consent flag encoded as `isOptinToReceiveMarketingSms`.
 * @property isOptInToReceivePartnerEmails Partner-email marketing consent flag encoded as `isOptinToReceivePartnerEmails`.
 */
@Serializable
data class MarketingConsentsPatchDto(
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
