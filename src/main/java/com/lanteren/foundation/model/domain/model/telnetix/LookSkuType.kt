/*
 * Enumerates two SKU kinds, PRODUCT and LOOK, with no extra data.
 */
package com.lanteren.foundation.model.domain.model.telnetix

enum class LookSkuType {
    PRODUCT,
    LOOK
}
