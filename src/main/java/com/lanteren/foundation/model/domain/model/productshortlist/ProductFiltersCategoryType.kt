/*
 * Lists the two kinds a filter category can take.
 */
package com.lanteren.foundation.model.domain.model.productshortlist

enum class ProductFiltersCategoryType {
    RANGE, SIMPLE,
}
