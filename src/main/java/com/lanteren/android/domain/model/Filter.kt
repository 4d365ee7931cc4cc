/*
 * Pairs a filter label with its list of filter options.
 */
package com.lanteren.android.domain.model

data class Filter(
    val label: String,
    val options: List<FilterOption>
)
