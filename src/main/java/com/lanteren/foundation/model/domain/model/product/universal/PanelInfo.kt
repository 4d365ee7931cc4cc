/*
 * Holds one panel's title and description; its type may be null, and the introduction defaults to
 * null when left out.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.product.PanelInformationType

data class PanelInfo(
    val type: PanelInformationType?,
    val title: String,
    val description: String,
    val introduction: String? = null,
)
