package com.lanteren.foundation.model.domain.model.search

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Search hint.
 *
 * @param title Search result title.
 * @param description Result description.
 * @param image for result.
 * @param link for result.
 */
data class SearchHint(
    val title: String,
    val description: String?,
    val image: AssetImage?,
    val link: ValmeFen
)
