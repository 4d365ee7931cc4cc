/*
 * Holds the look screen's state: its products, loading and connection flags, the optional look
 * asset and whether likes are shown.
 */
package com.lanteren.android.presentation.screen.wardrobing.look.model

import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel

/**
 * Every field has a default, so a bare constructor call gives an empty, non-loading state.
 */
data class WardrobingLookViewState(

    val products: List<WardrobingProductUiModel> = emptyList(),
    val isLoading: Boolean = false,
    val isUserConnected: Boolean = false,
    val lookAsset: WardrobingBoardProductUiModel? = null,
    val displayLikes: Boolean = false
)
