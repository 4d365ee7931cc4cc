/*
 * Lists the three kinds of notification preference, and is marked serializable so
 * kotlinx.serialization can encode and decode it.
 */
package com.lanteren.foundation.model.domain.model.account.notifications

import kotlinx.serialization.Serializable

@Serializable
enum class NotificationPreferenceType {
    BRAND_COMMUNICATION,
    PRODUCT_ORIENTED_COMMUNICATION,
    NOTIFY_ME
}
