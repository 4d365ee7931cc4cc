/*
 * Two-value enum naming the background setting each Product carries, DEFAULT or FLOOR.
 */
package com.lanteren.foundation.model.domain.model.product.universal

public enum class ProductBackground {
    DEFAULT,

    FLOOR,
}
