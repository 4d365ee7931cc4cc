/*
 * Has the same shape as VirtualTryOnDto: one serializable BeautyProductTypeDto field named type.
 */
package com.lanteren.android.data.dto.product.virtualtryon

import com.lanteren.android.data.dto.product.vto.BeautyProductTypeDto
import kotlinx.serialization.Serializable

@Serializable
data class VirtualTryOnDtoLegacy(
    val type: BeautyProductTypeDto,
)
