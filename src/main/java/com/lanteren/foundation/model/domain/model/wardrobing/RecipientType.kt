/*
 * Distinguishes recipients that are assets from recipients that are products.
 */
package com.lanteren.foundation.model.domain.model.wardrobing

public enum class RecipientType {
    ASSET,
    PRODUCT
}
