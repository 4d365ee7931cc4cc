package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppConfigRepository
import javax.inject.Inject

/**
 * Declares no members; it only receives an AppConfigRepository by injection.
 */
class CachedAppConfigOrNullUseCase @Inject constructor(
    private val appConfigRepository: AppConfigRepository
)
