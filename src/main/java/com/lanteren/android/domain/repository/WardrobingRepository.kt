package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AppConfig

interface WardrobingRepository {

    /**
     * Takes a toast text alongside the selection.
     */
    suspend fun saveWardrobeItem(
        config: AppConfig,
        wardrobeSelection: String,
        wardrobeToast: String
    ): Result<Unit>

    suspend fun getWardrobe(): Result<List<String>>

    /**
     * Items are identified by their string value, as returned by getWardrobe.
     */
    suspend fun removeWardrobeItem(config: AppConfig, item: String): Result<Unit>

    suspend fun updateWardrobeItem(
        config: AppConfig,
        item: String,
        brand: String
    ): Result<Unit>

    /**
     * Requires both the user id and the Salesforce id for the sync.
     */
    suspend fun syncWardrobe(
        config: AppConfig,
        userId: String,
        salesforceId: String
    ): Result<Unit>

}
