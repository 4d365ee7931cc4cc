/*
 * A serializable wrapper that holds a single BeautyProductTypeDto under the key type.
 */
package com.lanteren.android.data.dto.product.virtualtryon

import com.lanteren.android.data.dto.product.vto.BeautyProductTypeDto
import kotlinx.serialization.Serializable

@Serializable
data class VirtualTryOnDto(
    val type: BeautyProductTypeDto,
)
