package com.lanteren.android.domain.usecase.model3dasset

import com.lanteren.android.domain.repository.Model3dAssetRepository
import javax.inject.Inject

/**
 * Fetches a 3D asset.
 */
class GetModel3dAssetUseCase @Inject constructor(
    private val model3dAssetRepository: Model3dAssetRepository
) {

    /**
     * Fetches a 3D asset from its identifier.
     *
     * @return The result of the repository fetch.
     */
    suspend fun getModel3dAsset(assetId: String) =
        model3dAssetRepository.fetchModel3dAsset(id = assetId)
}
