/*
 * Two exchange shipping kinds: standard delivery or click and collect.
 */
package com.lanteren.foundation.model.domain.model.cart

enum class ExchangeShippingType {
    STANDARD,
    CLICK_AND_COLLECT,
}
