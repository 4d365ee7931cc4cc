/*
 * Lists the four kinds of filter a FilterParams may name.
 */
package com.lanteren.android.presentation.screen.filter.model

enum class FilterType {
    SIMPLE,
    RANGE,
    SORT,
    BOOLEAN
}
