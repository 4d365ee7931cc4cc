package com.lanteren.foundation.model.domain.model.search

import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

/**
 * Result of a search of type [LiveSearchType]
 *
 * @param products Filtered products matching the search query
 * @param type type of the search
 * @param trendingList Trending search
 */
data class LiveSearch(
    val products: List<ProductTiny>,
    val type: LiveSearchType,
    val trendingList: List<Trending>?
)
