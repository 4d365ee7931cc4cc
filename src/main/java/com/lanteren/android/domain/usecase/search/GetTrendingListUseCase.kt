package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchRepository
import javax.inject.Inject

class GetTrendingListUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {

    suspend fun run() = searchRepository.getTrendingList()
}
