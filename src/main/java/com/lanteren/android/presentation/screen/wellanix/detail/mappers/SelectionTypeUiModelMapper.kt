/*
 * Converts each domain selection kind to its UI enum; the when has no else branch, so a new domain
 * value fails to compile until it is mapped here.
 */
package com.lanteren.android.presentation.screen.wellanix.detail.mappers

import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel
import com.lanteren.foundation.model.domain.model.wellanix.SelectionType

/**
 * One UI kind per domain kind.
 */
fun SelectionType.toSelectionTypeUiModel(): SelectionTypeUiModel = when (this) {
    SelectionType.IN_STORE -> SelectionTypeUiModel.IN_STORE
    SelectionType.WARDROBING -> SelectionTypeUiModel.WARDROBING
}
