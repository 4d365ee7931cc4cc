/*
 * Binds one level-two category to its click handler as a no-argument function, so calling it
 * passes that model to onClick.
 */
package com.lanteren.android.presentation.screen.storemode.components

import com.lanteren.android.presentation.screen.storemode.models.StoreModeCategoryL2UiModel

internal class StoreModeLevel2CategoryClick(
    private val model: StoreModeCategoryL2UiModel,
    private val onClick: (StoreModeCategoryL2UiModel) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick(model)
    }
}
