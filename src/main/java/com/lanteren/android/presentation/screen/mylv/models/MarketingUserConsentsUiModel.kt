/*
 * Holds marketing opt-in flags: the first four default to false, while the last two are nullable
 * and default to null.
 */
package com.lanteren.android.presentation.screen.mylv.models

data class MarketingUserConsentsUiModel(
    val isOptInToReceiveCalls: Boolean = false,
    val isOptInToReceiveMails: Boolean = false,
    val isOptInToReceiveNewsletterEmails: Boolean = false,
    val isOptInToReceiveSms: Boolean = false,
    val isOptInToReceiveMarketingSms: Boolean? = null,
    val isOptInToReceivePartnerEmails: Boolean? = null
)
