/*
 * Three e-commerce states: disabled, enabled, or limited to web only.
 */
package com.lanteren.foundation.model.domain.model.product.availability

enum class ECommerceStatus() {
    Disabled,
    Enabled,
    WebOnly
}
