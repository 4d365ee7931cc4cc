@file:JvmName("CatalogUiModelKt")

package com.lanteren.android.presentation.screen.catalog.models

/**
 * Finds the CategoryL1 and CategoryL2 for a given plpId.
 */
fun CatalogUiModel.findCategoryPairByPlpId(plpId: String): Pair<CategoryL1UiModel, CategoryL2UiModel>? =
    categoryList.firstNotNullOfOrNull { categoryL1 ->
        categoryL1.groupList
            .asSequence()
            .flatMap { group -> group.categoryList.asSequence() }
            .firstOrNull { categoryL2 ->
                categoryL2.redirection.categoryList.any { it.plpId == plpId }
            }
            ?.let { Pair(categoryL1, it) }
    }
