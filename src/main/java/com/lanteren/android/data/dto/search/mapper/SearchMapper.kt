/*
 * Converts a live-search DTO into the domain LiveSearch: products go through toProductTiny, the
 * result type maps one-to-one, and trending entries are copied field by field by private helpers.
 */
package com.lanteren.android.data.dto.search.mapper

import com.lanteren.android.data.dto.producttiny.mapper.toProductTiny
import com.lanteren.android.data.dto.search.LiveSearchDto
import com.lanteren.android.data.dto.search.LiveSearchTypeDto
import com.lanteren.android.data.dto.search.TrendingDto
import com.lanteren.foundation.model.domain.model.search.LiveSearch
import com.lanteren.foundation.model.domain.model.search.LiveSearchType
import com.lanteren.foundation.model.domain.model.search.Trending

/**
 * A null trendingList stays null rather than becoming an empty list.
 */
fun LiveSearchDto.toLiveSearch(): LiveSearch = LiveSearch(
    products = products.map { it.toProductTiny() },
    type = type.toDomain(),
    trendingList = trendingList?.map { it.toDomain() }
)

/**
 * There is no else branch, so a new DTO constant fails compilation until it is mapped here.
 */
private fun LiveSearchTypeDto.toDomain(): LiveSearchType = when (this) {
    LiveSearchTypeDto.SEARCHING_RESULT -> LiveSearchType.SEARCHING_RESULT
    LiveSearchTypeDto.SUGGESTION_RESULT -> LiveSearchType.SUGGESTION_RESULT
}

private fun TrendingDto.toDomain(): Trending = Trending(
    query = query,
    display = display
)
