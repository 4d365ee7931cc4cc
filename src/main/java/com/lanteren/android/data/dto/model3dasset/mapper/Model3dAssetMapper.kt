/*
 * Maps a 3D model asset DTO to its domain model. Each DTO enum constant is paired with the domain
 * constant of the same name, and the url is passed through unchanged.
 */
package com.lanteren.android.data.dto.model3dasset.mapper

import com.lanteren.android.data.dto.model3dasset.Model3dAssetDto
import com.lanteren.android.data.dto.model3dasset.Model3dAssetNameDto
import com.lanteren.android.data.dto.model3dasset.Model3dAssetTypeDto
import com.lanteren.foundation.model.domain.model.telnetix.Model3dAsset
import com.lanteren.foundation.model.domain.model.telnetix.Model3dAssetName
import com.lanteren.foundation.model.domain.model.telnetix.Model3dAssetType

/**
 * Both `when` expressions cover every constant with no else branch. A constant added to either DTO
 * enum therefore fails compilation until it is mapped here.
 */
fun Model3dAssetDto.mapModel3dAsset(): Model3dAsset = Model3dAsset(
    type = when (type) {
        Model3dAssetTypeDto.IMAGE -> Model3dAssetType.IMAGE
        Model3dAssetTypeDto.ASSET_ANDROID_3D -> Model3dAssetType.ASSET_ANDROID_3D
        Model3dAssetTypeDto.ASSET_IOS_3D -> Model3dAssetType.ASSET_IOS_3D
    },
    url = url,
    name = when (name) {
        Model3dAssetNameDto.LD_R -> Model3dAssetName.LD_R
        Model3dAssetNameDto.BACKGROUND_3D -> Model3dAssetName.BACKGROUND_3D
    },
)
