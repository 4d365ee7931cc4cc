/*
 * A top category with id, title, asset, an optional tag and grouped subcategories.
 */
package com.lanteren.foundation.model.domain.model.catalog

import com.lanteren.foundation.model.domain.model.common.Asset

data class CategoryL1(
    val id: String,
    val title: String,
    val asset: Asset,
    val tag: CategoryL1Tag?,
    val groupList: List<CategoryL2Group>,
)
