/*
 * Store-mode contract in which storeModeViewState holds the current content and updateStoreMode
 * takes new content. onDisable is a Unit SharedFlow carrying bare signals, and isStoreModeEnabled
 * answers synchronously.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.features

import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PLPStoreModeFeature {
    /**
     * Non-nullable, so every implementer must supply a value.
     */
    val rmsCode: String
    val storeModeViewState: StateFlow<PLPStoreModeViewState>
    val onDisable: SharedFlow<Unit>

    fun updateStoreMode(storeModeContent: StoreModeContentUIModel)
    fun isStoreModeEnabled(): Boolean
}
