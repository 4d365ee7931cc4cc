/*
 * One page section: an id, a type tag, and an optional payload that may be null.
 */
package com.lanteren.android.presentation.screen.storemode.models

data class StoreModeSectionUiModel(
    val id: String,
    val type: StoreModeTypeUiModel,
    val data: StoreModeDataUiModel?
)
