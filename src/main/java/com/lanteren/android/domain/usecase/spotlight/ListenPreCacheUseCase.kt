package com.lanteren.android.domain.usecase.spotlight

import com.lanteren.android.domain.repository.SpotlightRepository

import java.util.UUID
import javax.inject.Inject

class ListenPreCacheUseCase @Inject constructor(private val spotlightRepository: SpotlightRepository) {
    /**
     * The states of the pre-cache work [id], as the repository reports them.
     */
    operator fun invoke(id: UUID) = spotlightRepository.listenPreCache(id)
}
