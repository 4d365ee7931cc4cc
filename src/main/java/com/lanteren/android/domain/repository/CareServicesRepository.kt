/*
 * Each call takes the AppConfig and suspends, returning a Result. The calls fetch one record by
 * id, list all records, apply a CareServiceUpdate to a record and create a record from a
 * CreateCareServiceParam. Creation returns a CareServiceId from the bff model package, while the
 * other calls use the non-bff models.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.careservices.CareService
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.careservices.CreateCareServiceParam
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * The client's care service (distant repair) records, through the repairs API of the app config.
 */
interface CareServicesRepository {
    suspend fun getCareServiceById(config: AppConfig, careServiceId: String): Result<CareServiceDetail>
    suspend fun getCareServiceList(config: AppConfig): Result<List<CareService>>
    suspend fun updateCareService(config: AppConfig, careServiceId: String, newValues: CareServiceUpdate): Result<Unit>
    suspend fun createCareService(config: AppConfig, careService: CreateCareServiceParam): Result<CareServiceId>
}
