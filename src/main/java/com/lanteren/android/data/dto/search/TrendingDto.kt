/*
 * A trending search: the query it runs and the text shown for it.
 */
package com.lanteren.android.data.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class TrendingDto(
    val query: String,
    val display: String,
)
