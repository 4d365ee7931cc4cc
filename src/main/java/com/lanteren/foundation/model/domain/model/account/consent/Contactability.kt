/*
 * Nullable reach flags for mail, phone, SMS and newsletter; null differs from false.
 */
package com.lanteren.foundation.model.domain.model.account.consent

data class Contactability(
    val contactableByMail: Boolean?,
    val contactableByPhone: Boolean?,
    val contactableBySms: Boolean?,
    val subscribedInNewsletter: Boolean?,
)
