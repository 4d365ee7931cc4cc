/*
 * Pairs each packaging variation with a string value, so BABY carries "NEW_BORN".
 */
package com.lanteren.foundation.model.domain.model.product.universal

enum class PackagingVariation(val value: String) {
    BABY("NEW_BORN"),
}
