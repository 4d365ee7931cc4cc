/*
 * Only exposes the search history repository as an internal property. It has no methods.
 */
package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchHistoryRepository
import javax.inject.Inject

class GetSearchHistoryUseCase @Inject constructor(
    internal val searchHistoryRepository: SearchHistoryRepository
)
