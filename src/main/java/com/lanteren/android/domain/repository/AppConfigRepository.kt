package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * The app config is fetched, saved under a version and tag, and read from cache.
 */
interface AppConfigRepository {
    suspend fun saveAppConfig(appConfig: AppConfig, version: String, tag: String)
    /**
     * lastUpdate is a Long timestamp sent alongside the version to fetch the matching config.
     */
    suspend fun fetchAppConfigByVersion(lastUpdate: Long, version: String): Result<AppConfig>
    suspend fun fetchAppConfig(): Result<AppConfig>
    suspend fun updateAbTest(variant: String, abTest: AbTest)
    /**
     * Cache-only read; returns null when nothing has been cached yet.
     */
    fun getAppConfigOrNullFromCache(): AppConfig?
}
