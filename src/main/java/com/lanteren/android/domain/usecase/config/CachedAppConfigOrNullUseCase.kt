package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.foundation.model.domain.model.config.AppConfig
import javax.inject.Inject

/**
 * The cached app config, or null when none is cached yet.
 */
class CachedAppConfigOrNullUseCase @Inject constructor(
    private val appConfigRepository: AppConfigRepository
) {
    operator fun invoke(): AppConfig? = appConfigRepository.getAppConfigOrNullFromCache()
}
