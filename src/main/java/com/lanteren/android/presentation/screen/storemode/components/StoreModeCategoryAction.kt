/*
 * Turns a category click handler into a no-argument callback that passes the category fixed at
 * construction, once per invoke.
 */
package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL1UiModel

internal class StoreModeCategoryAction(
    private val category: StoreModeCategoryL1UiModel,
    private val onCategoryClick: (StoreModeCategoryL1UiModel) -> Unit
) : () -> Unit {

    override fun invoke() {
        onCategoryClick(category)
    }

}
