/*
 * Third-level categories, which the plpId title lookup searches, plus an optional link and an
 * optional plpId.
 */
package com.lanteren.foundation.model.domain.model.catalog

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class CategoryL2Redirection(
    val categoryList: List<CategoryL3>,
    val link: ValmeFen?,
    val plpId: String?,
)
