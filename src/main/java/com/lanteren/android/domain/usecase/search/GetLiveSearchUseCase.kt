package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchRepository
import javax.inject.Inject

class GetLiveSearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {

    /**
     * Passes the query to the repository's live search unchanged.
     */
    suspend fun run(query: String) = searchRepository.getLiveSearch(query)
}
