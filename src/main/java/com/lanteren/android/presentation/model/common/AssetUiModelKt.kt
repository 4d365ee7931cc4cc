/*
 * Maps domain asset types to their parcelable UI models, field by field.
 */
package com.lanteren.android.presentation.model.common

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.AssetVideo
import com.lanteren.foundation.model.domain.model.common.LiveVideo

/**
 * A missing height or width on a live video becomes 0, because the UI model's dimensions are
 * non-null Ints.
 */
fun LiveVideo.toLiveVideoUiModel(): AssetVideoUiModel =
    AssetVideoUiModel(
        url = url,
        subtitle = subtitle,
        placeholder = placeholder,
        height = height ?: 0,
        width = width ?: 0,
        liveVideoStatus = liveVideoStatus
    )

fun AssetImage.toAssetImageUiModel(): AssetImageUiModel =
    AssetImageUiModel(url, height, width)

/**
 * A null image or video stays null in the result instead of getting a default model.
 */
fun Asset.toAssetUiModel(): AssetUiModel =
    AssetUiModel(
        image?.let { it.toAssetImageUiModel() },
        video?.let { it.toAssetVideoUiModel() })

fun AssetVideo.toAssetVideoUiModel(): AssetVideoUiModel =
    AssetVideoUiModel(
        url,
        subtitle,
        placeholder,
        height,
        width,
        liveVideoStatus
    )
