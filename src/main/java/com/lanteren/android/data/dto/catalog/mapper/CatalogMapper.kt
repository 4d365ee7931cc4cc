/*
 * Turns a deserialized catalog DTO tree into domain catalog models, one level at a time: toCatalog
 * maps the asset and each top-level category, which maps its groups, whose second-level categories
 * map their redirection and optional extra block. Every list keeps its order and size, and
 * nullable DTO parts (tag, more, L3 image, link) map to null.
 */
package com.lanteren.android.data.dto.catalog.mapper

import com.lanteren.android.data.dto.catalog.CatalogDto
import com.lanteren.android.data.dto.catalog.CategoryL1Dto
import com.lanteren.android.data.dto.catalog.CategoryL2Dto
import com.lanteren.android.data.dto.catalog.CategoryL2GroupDto
import com.lanteren.android.data.dto.catalog.CategoryL2MoreDto
import com.lanteren.android.data.dto.catalog.CategoryL2RedirectionDto
import com.lanteren.android.data.dto.catalog.CategoryL3Dto
import com.lanteren.android.data.dto.common.mapper.toAsset
import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.linktype.mapper.toValmeFen
import com.lanteren.foundation.model.domain.model.catalog.Catalog
import com.lanteren.foundation.model.domain.model.catalog.CategoryL1
import com.lanteren.foundation.model.domain.model.catalog.CategoryL1Tag
import com.lanteren.foundation.model.domain.model.catalog.CategoryL2
import com.lanteren.foundation.model.domain.model.catalog.CategoryL2Group
import com.lanteren.foundation.model.domain.model.catalog.CategoryL2More
import com.lanteren.foundation.model.domain.model.catalog.CategoryL2Redirection
import com.lanteren.foundation.model.domain.model.catalog.CategoryL3

internal fun CatalogDto.toCatalog(): Catalog = Catalog(
    asset = asset.toAsset(),
    categoryList = categoryList.map { it.toCategoryL1() },
)

/**
 * Only the tag title is carried into CategoryL1Tag; a null tag stays null.
 */
private fun CategoryL1Dto.toCategoryL1(): CategoryL1 = CategoryL1(
    id = id,
    title = title,
    asset = asset.toAsset(),
    tag = tag?.let { CategoryL1Tag(title = it.title) },
    groupList = groupList.map { it.toCategoryL2Group() },
)

private fun CategoryL2GroupDto.toCategoryL2Group(): CategoryL2Group = CategoryL2Group(
    title = title,
    categoryList = categoryList.map { it.toCategoryL2() },
)

/**
 * Its own id and title are handed to the redirection as fallbacks, so a redirection without a list
 * can still offer one entry for this category.
 */
private fun CategoryL2Dto.toCategoryL2(): CategoryL2 = CategoryL2(
    id = id,
    title = title,
    redirection = redirection.toCategoryL2Redirection(fallbackId = id, fallbackTitle = title),
    hasThemes = hasThemes,
    more = more?.toCategoryL2More(),
)

/**
 * A present categoryList wins, even when empty; otherwise a plpId yields one synthetic entry, and
 * with neither the list is empty. Example: list null and plpId "p7" give [CategoryL3(L2 id, L2
 * title, null, "p7")]. The link is built only when both link and its type are non-null, and a null
 * value is passed as an empty string.
 */
private fun CategoryL2RedirectionDto.toCategoryL2Redirection(
    fallbackId: String,
    fallbackTitle: String,
): CategoryL2Redirection = CategoryL2Redirection(
    categoryList = categoryList?.map { it.toCategoryL3() }
        ?: plpId?.let {
            listOf(
                CategoryL3(
                    id = fallbackId,
                    title = fallbackTitle,
                    image = null,
                    plpId = it,
                ),
            )
        }
        ?: emptyList(),
    link = link?.let { dto ->
        dto.type?.let { type -> type.toValmeFen(dto.value.orEmpty(), null) }
    },
    plpId = plpId,
)

private fun CategoryL3Dto.toCategoryL3(): CategoryL3 = CategoryL3(
    id = id,
    title = title,
    image = image?.toAssetImage(),
    plpId = plpId,
)

private fun CategoryL2MoreDto.toCategoryL2More(): CategoryL2More = CategoryL2More(
    subtitle = subtitle,
    image = image.toAssetImage(),
)
