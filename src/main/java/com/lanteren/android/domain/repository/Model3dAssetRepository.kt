package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.telnetix.Model3dAsset

/**
 * A Data Source contract for providing 3D model asset information.
 */
interface Model3dAssetRepository {
    /**
     * Fetch the asset of a 3D model.
     *
     * @param id The 3D model's unique identifier.
     *
     * @return The asset information based on the given [id].
     */
    suspend fun fetchModel3dAsset(id: String): Result<List<Model3dAsset>>
}
