/*
 * Tags a virtual try-on with the kind of beauty product it applies to.
 */
package com.lanteren.foundation.model.domain.model.product.virtualtryon

import com.lanteren.foundation.model.domain.model.product.vto.BeautyProductType

data class VirtualTryOn(
    val type: BeautyProductType,
)
