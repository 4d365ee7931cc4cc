/*
 * Closed hierarchy of section payloads, so a `when` over it can be exhaustive; the one variant
 * shown bundles text, image and link.
 */
package com.lanteren.android.presentation.screen.storemode.models

import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.common.AssetImageUiModel

sealed class StoreModeDataUiModel {

    data class StoreModeSimpleUiModel(
        val title: String,
        val description: String,
        val image: AssetImageUiModel,
        val link: ValmeFenUiModel
    ) : StoreModeDataUiModel()
}
