package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AbTest
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * The app config is fetched by revision and region, kept in cache, and holds the A/B tests whose
 * assignments are kept per region.
 */
interface AppConfigRepository {
    suspend fun clearAppConfig(): Result<Unit>
    fun getAppConfigOrNullFromCache(): AppConfig?
    suspend fun getAppConfig(revision: Long, awsRegion: String): Result<AppConfig>
    /**
     * Whether the user of this region is assigned to the test's feature flags.
     */
    suspend fun getAbTestAssignment(region: String, abTest: AbTest): Result<Boolean>
    suspend fun isFeatureFlagActiveInAbTest(appConfig: AppConfig, region: String, token: String): Result<Boolean>
}
