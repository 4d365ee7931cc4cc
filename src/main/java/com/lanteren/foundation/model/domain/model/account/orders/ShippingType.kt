/*
 * Marks whether a transaction is click-and-collect or standard shipping.
 */
package com.lanteren.foundation.model.domain.model.account.orders

enum class ShippingType {
    CLICK_COLLECT,
    STANDARD
}
