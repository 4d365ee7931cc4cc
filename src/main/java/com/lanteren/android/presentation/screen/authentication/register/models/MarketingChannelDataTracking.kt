/*
 * Holds three opt-in flags: marketingEmail, marketingSms and gcm.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

data class MarketingChannelDataTracking(
    val marketingEmail: Boolean,
    val marketingSms: Boolean,
    val gcm: Boolean,
)
