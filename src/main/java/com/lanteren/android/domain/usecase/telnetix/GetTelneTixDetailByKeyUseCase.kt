package com.lanteren.android.domain.usecase.telnetix

import com.lanteren.android.domain.repository.TelneTixRepository
import com.lanteren.foundation.model.domain.model.telnetix.TelneTixPage
import javax.inject.Inject

/**
 * Fetches an immersive article page by its key; a failed fetch comes back as a failed Result.
 */
class GetTelneTixDetailByKeyUseCase @Inject constructor(
    private val telneTixRepository: TelneTixRepository,
) {
    suspend operator fun invoke(key: String): Result<TelneTixPage> =
        telneTixRepository.fetchArticle(key).map { it as TelneTixPage }
}
