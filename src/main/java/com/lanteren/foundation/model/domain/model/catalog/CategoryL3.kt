/*
 * Holds one catalog category with an optional image and a linked plpId.
 */
package com.lanteren.foundation.model.domain.model.catalog

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class CategoryL3(
    val id: String,
    val title: String,
    val image: AssetImage?,
    val plpId: String
)
