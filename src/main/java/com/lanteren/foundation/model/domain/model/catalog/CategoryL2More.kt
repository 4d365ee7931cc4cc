/*
 * Optional extra for a second-level category: a nullable subtitle plus a required image.
 */
package com.lanteren.foundation.model.domain.model.catalog

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class CategoryL2More(
    val subtitle: String?,
    val image: AssetImage,
)
