package com.lanteren.android.domain.usecase.catalog

import com.lanteren.android.domain.repository.CatalogRepository
import javax.inject.Inject

/**
 * Holds the repository only and declares no methods of its own.
 */
class GetHasSeenQuaroVoTutorialsUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
)
