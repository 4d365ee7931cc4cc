package com.lanteren.foundation.model.domain.model.authentication

import com.lanteren.foundation.model.domain.model.account.consent.UserConsents

/**
 * @param privacyPolicy Agreement to the privacy policy.
 * @param userConsents User consents, if any.
 */
data class RegisterConsents(
    val privacyPolicy: Boolean,
    val userConsents: UserConsents? = null,
)
