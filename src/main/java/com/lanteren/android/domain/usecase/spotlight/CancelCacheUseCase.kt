package com.lanteren.android.domain.usecase.spotlight

import com.lanteren.android.domain.repository.SpotlightRepository

import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class CancelCacheUseCase @Inject constructor(private val spotlightRepository: SpotlightRepository) {
    /**
     * Cancels the pre-cache work [id]; the repository only asks for the cancel and returns at once.
     */
    operator fun invoke(id: UUID) = runBlocking { spotlightRepository.deleteSpotlight(id) }
}
