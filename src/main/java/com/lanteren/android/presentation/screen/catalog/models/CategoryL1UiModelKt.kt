@file:JvmName("CategoryL1UiModelKt")

package com.lanteren.android.presentation.screen.catalog.models

// Returns the L3 categories of the L2 category with the given id inside the L1 category with the given id,
// or an empty list when either one cannot be found.
fun findCategoryList(
    categoryL1Id: String?,
    categoryL2Id: String?,
    categoryL1UiModelList: List<CategoryL1UiModel>?,
): List<CategoryL3UiModel> {
    // Groups are flattened, so the L2 id is searched across every group of the L1 category; the
    // first match wins, and a null list or id yields empty.
    return categoryL1UiModelList
        ?.find { categoryL1UiModel -> categoryL1UiModel.id == categoryL1Id }
        ?.groupList
        ?.flatMap { categoryL2GroupUiModel -> categoryL2GroupUiModel.categoryList }
        ?.find { categoryL2UiModel -> categoryL2UiModel.id == categoryL2Id }
        ?.redirection
        ?.categoryList
        .orEmpty()
}
