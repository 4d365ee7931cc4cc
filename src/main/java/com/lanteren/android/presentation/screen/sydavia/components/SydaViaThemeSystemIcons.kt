package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.runtime.State
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaThemeUiModel

// A dark feed theme needs light system icons, any other theme dark ones.
suspend fun applySydaViaThemeSystemIcons(
    state: State<SydaViaScreenViewState>,
    onSystemIcons: (SystemIcons) -> Unit,
) = when (state.value.feed.configuration.theme) {
    // Icons must contrast with the theme. Anything but DARK, including any theme added later,
    // falls through to dark icons.
    SydaViaThemeUiModel.DARK -> SystemIcons.LIGHT
    else -> SystemIcons.DARK
}.let { onSystemIcons(it) }
