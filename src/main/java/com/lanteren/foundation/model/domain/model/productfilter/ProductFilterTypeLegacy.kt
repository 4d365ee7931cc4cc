/*
 * Enumerates the filter kinds, each paired with a lowercase string held in value.
 */
package com.lanteren.foundation.model.domain.model.productfilter

enum class ProductFilterTypeLegacy(val value: String) {
    IMAGE("image"),
    TEXT("text"),
    SIZE("size"),
    BOOLEAN("boolean"),
    SORT("sort"),
    RANGE("range")
}
