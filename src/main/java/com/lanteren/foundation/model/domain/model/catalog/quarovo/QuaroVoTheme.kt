/*
 * Holds one theme with its product items; callers must pass id, nextPage and items, while every
 * other field falls back to a default.
 */
package com.lanteren.foundation.model.domain.model.catalog.quarovo

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class QuaroVoTheme(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val image: AssetImage = AssetImage(String(), 0, 0),
    val backgroundColor: String = String(),
    val nextPage: Int?,
    val totalProducts: Int = 0,
    val items: List<QuaroVoThemeItem>
)
