package com.lanteren.android.presentation.screen.connectivity.home

import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.foundation.model.domain.model.connectivity.ConnectedObject
import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.Watch

/**
 * Exhaustive over the sealed domain type; each branch dispatches to the subtype's own toUiModel,
 * not back here.
 */
fun ConnectedObject.toUiModel(): ConnectedObjectUiModel =
    when (this) {
        is LightUpProduct -> toUiModel()
        is Watch -> toUiModel()
    }
