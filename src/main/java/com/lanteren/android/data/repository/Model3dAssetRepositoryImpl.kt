/*
 * Fetches the 3D assets for an id from the API and maps each response item to a domain model,
 * wrapping the outcome in a Result.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.user.Model3dApi
import com.lanteren.android.data.dto.model3dasset.mapper.mapModel3dAsset
import com.lanteren.android.domain.repository.Model3dAssetRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.telnetix.Model3dAsset
import java.util.concurrent.CancellationException
import javax.inject.Inject

class Model3dAssetRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val model3dApi: Model3dApi,
) : Model3dAssetRepository {

    /**
     * Exceptions from the network call or the mapping also end up as a failed Result.
     */
    override suspend fun fetchModel3dAsset(id: String): Result<List<Model3dAsset>> = runCatching {
        val response = model3dApi.get3dIdAsset(id)
        // A failed HTTP status or a null body both fall through to the log and exception below,
        // giving a failed Result.
        if (response.isSuccessful) {
            response.body()?.let { return@runCatching it.map { model -> model.mapModel3dAsset() } }
        }
        logger.logSafeE("Model3dAssetRepositoryImpl", "Failed to get 3dIdAsset")
        throw Exception("Failed to get 3dIdAsset")
    }.onFailure { exception ->
        // Coroutine cancellation must propagate instead of becoming a failed result
        if (exception is CancellationException) {
            throw exception
        }
    }
}
