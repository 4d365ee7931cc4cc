/*
 * Maps asset DTOs to domain assets. toAsset passes the image and video to the two mappers below,
 * and those mappers turn missing strings into empty strings and missing sizes into zero.
 */
package com.lanteren.android.data.dto.common.mapper

import com.lanteren.android.data.dto.common.AssetDto
import com.lanteren.android.data.dto.common.AssetImageDto
import com.lanteren.android.data.dto.common.AssetVideoDto
import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.AssetVideo

	/**
	 * An absent image or video stays null in the Asset and does not become an empty object.
	 */
	fun AssetDto.toAsset(): Asset {
		return Asset(
			image = image?.toAssetImage(),
			video = video?.toAssetVideo(),
		)
	}

	/**
	 * id and alt are passed on as they are, with no default.
	 */
	fun AssetImageDto.toAssetImage(): AssetImage {
		return AssetImage(
			url = url.orEmpty(),
			height = height ?: 0,
			width = width ?: 0,
			id = id,
			altText = alt,
		)
	}

	fun AssetVideoDto.toAssetVideo(): AssetVideo {
		return AssetVideo(
			url = url.orEmpty(),
			subtitle = subtitle.orEmpty(),
			placeholder = placeholder.orEmpty(),
			height = height ?: 0,
			width = width ?: 0,
		)
	}
