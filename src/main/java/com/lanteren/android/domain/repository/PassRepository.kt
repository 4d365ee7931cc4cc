package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.pass.Pass

/**
 * The user's pass: eligibility, the pass itself and its cached files.
 */
interface PassRepository {

    suspend fun isEligibleForPass(passKey: String): Result<Boolean>

    suspend fun clearPassDataCache(): Result<Unit>

    suspend fun getPass(passId: String): Result<Pass>
}
