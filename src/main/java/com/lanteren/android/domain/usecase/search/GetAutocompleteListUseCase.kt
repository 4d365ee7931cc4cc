package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchRepository
import javax.inject.Inject

/**
 * autocomplete
 */
class GetAutocompleteListUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {

    /**
     * Passes the query to the repository unchanged, with no trimming or empty check.
     */
    suspend fun run(query: String) = searchRepository.getAutocompleteList(query)
}
