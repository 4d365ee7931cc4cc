package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.pass.Pass

/**
 * A Data Source contract for Pass.
 */
interface PassRepository {
    suspend fun isEligibleForPass(passKey: String): Result<Boolean>
    suspend fun clearPassDataCache(): Result<Unit>
    suspend fun getPass(passId: String): Result<Pass>
}
