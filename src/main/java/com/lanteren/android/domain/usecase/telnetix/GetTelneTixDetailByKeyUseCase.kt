package com.lanteren.android.domain.usecase.telnetix

import com.lanteren.android.domain.repository.TelneTixRepository
import javax.inject.Inject

/**
 * Declares only the repository dependency; it has no invoke yet, so it cannot be called.
 */
class GetTelneTixDetailByKeyUseCase @Inject constructor(
    private val telneTixRepository: TelneTixRepository,
)
