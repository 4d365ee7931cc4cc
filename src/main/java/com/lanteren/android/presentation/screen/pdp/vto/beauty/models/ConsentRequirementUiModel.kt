/*
 * Describes one consent item with a title, a mandatory flag and an optional feature; isChecked is
 * Compose state, and copy keeps the same state object.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lanteren.foundation.model.domain.model.legal.ConsentFeature

data class ConsentRequirementUiModel(
    val id: String,
    val title: String,
    val isMandatory: Boolean,
    val feature: ConsentFeature?,
    val isChecked: MutableState<Boolean> = mutableStateOf(false),
)
