/*
 * Wraps store-mode content, starting from StoreModeContentUIModel.initialValue so that content is
 * never null.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.features

import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel

data class PLPStoreModeViewState(
    val content: StoreModeContentUIModel = StoreModeContentUIModel.initialValue,
)
