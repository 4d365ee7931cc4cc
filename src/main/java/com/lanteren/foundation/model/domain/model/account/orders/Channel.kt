/*
 * Enumerates three order channels (retail, web and contact center), with no data attached to any
 * of them.
 */
package com.lanteren.foundation.model.domain.model.account.orders

enum class Channel {
    RETAIL,
    WEB,
    CONTACT_CENTER,
}
