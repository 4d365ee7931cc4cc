/*
 * Binds one level-three category to its click handler as a no-argument function, so calling it
 * passes that model to onClick.
 */
package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL3UiModel

internal class StoreModeLevel3CategoryClick(
    private val onClick: (StoreModeCategoryL3UiModel) -> Unit,
    private val model: StoreModeCategoryL3UiModel,
) : () -> Unit {
    override fun invoke() {
        onClick(model)
    }
}
