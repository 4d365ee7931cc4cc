package com.lanteren.android.domain.usecase.config

import com.lanteren.android.domain.repository.AppConfigRepository
import com.lanteren.foundation.model.domain.model.config.AppConfig
import javax.inject.Inject

/**
 * Retrieves the **cached** [AppConfig] synchronously without performing any network calls.
 * <p>
 * This Use Case is intended for cases where synchronous access to the locally
 * stored configuration is required. It fails when no configuration is cached.
 *
 * @param [appConfigRepository] The repository responsible for fetching and storing the app's configuration.
 */
class RequireCachedAppConfigUseCase @Inject constructor(
    private val appConfigRepository: AppConfigRepository
) {
    /**
     * Reads the cache only, so it throws IllegalStateException, rather than fetching, when the app
     * config has not yet been loaded and cached.
     */
    fun getAppConfig(): AppConfig =
        appConfigRepository.getAppConfigOrNullFromCache() ?: error(
            "Error: No cached for app config... Please review your development work! " +
                    "Ensure that the app configuration is properly loaded before use. " +
                    "Consider moving your logic after obtaining the configuration."
        )
}
