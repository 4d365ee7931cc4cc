/*
 * Converts the domain Catalog into its UI model by rebuilding the tree of L1 categories, their L2
 * groups, the L2 categories and each L2's redirection list of L3 categories. Every list is
 * converted with map, so order and size match the domain lists at each level. Optional parts stay
 * null when they are absent instead of getting a default.
 */
package com.lanteren.android.presentation.screen.catalog.mappers

import com.lanteren.android.presentation.valmefen.toValmeFenUiModel
import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.model.common.toAssetUiModel
import com.lanteren.android.presentation.screen.catalog.models.CatalogUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1TagUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2GroupUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2MoreUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2RedirectionUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.foundation.model.domain.model.catalog.Catalog

/**
 * This is a pure mapping with no filtering. Ids, titles, plpId values and hasThemes pass through
 * unchanged, and the catalog navigation reads them to choose between the thematic screen and the
 * L3 list and to resolve a PLP id.
 */
internal fun Catalog.toCatalogUiModel(): CatalogUiModel {
    // Nullable domain fields (the L1 tag, the L3 image, the redirection link and the L2 more) go
    // through ?.let, ?. or ?.run, so a null source gives a null UI field. The catalog and L1
    // assets are converted without any null check.
    return CatalogUiModel(
        asset = asset.toAssetUiModel(),
        categoryList = categoryList.map { l1 ->
            CategoryL1UiModel(
                id = l1.id,
                title = l1.title,
                asset = l1.asset.toAssetUiModel(),
                tag = l1.tag?.let { CategoryL1TagUiModel(title = it.title) },
                groupList = l1.groupList.map { group ->
                    CategoryL2GroupUiModel(
                        title = group.title,
                        categoryList = group.categoryList.map { l2 ->
                            CategoryL2UiModel(
                                id = l2.id,
                                title = l2.title,
                                redirection = CategoryL2RedirectionUiModel(
                                    categoryList = l2.redirection.categoryList.map { l3 ->
                                        CategoryL3UiModel(
                                            id = l3.id,
                                            title = l3.title,
                                            image = l3.image?.toAssetImageUiModel(),
                                            plpId = l3.plpId
                                        )
                                    },
                                    link = l2.redirection.link?.toValmeFenUiModel(),
                                    plpId = l2.redirection.plpId
                                ),
                                hasThemes = l2.hasThemes,
                                more = l2.more?.run {
                                    // Inside run the receiver is the domain more object, so
                                    // subtitle and image are its own properties. Its image is
                                    // converted without a null check, unlike the optional L3
                                    // image.
                                    CategoryL2MoreUiModel(
                                        subtitle = subtitle,
                                        image = image.toAssetImageUiModel()
                                    )
                                }
                            )
                        }
                    )
                }
            )
        }
    )
}
