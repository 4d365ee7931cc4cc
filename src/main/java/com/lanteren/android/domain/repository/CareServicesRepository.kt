package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * Every call needs the app config.
 */
interface CareServicesRepository {
    /**
     * Returns the created record id, which may be null.
     */
    suspend fun createCareServiceRecord(
        appConfig: AppConfig,
        param: CreateCareServiceParam
    ): Result<String?>
    suspend fun updateCareService(
        appConfig: AppConfig,
        serviceId: String,
        sections: CareServiceUpdate
    ): Result<Unit>
    suspend fun fetchCareService(
        appConfig: AppConfig,
        serviceId: String
    ): Result<Any?>
    suspend fun fetchCareServiceList(
        appConfig: AppConfig
    ): Result<List<*>>
}
