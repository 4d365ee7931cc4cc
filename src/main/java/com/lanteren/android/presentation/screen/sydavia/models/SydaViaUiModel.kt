/*
 * Feed content: configuration plus ordered sections, both empty by default.
 */
package com.lanteren.android.presentation.screen.sydavia.models

data class SydaViaUiModel(
    val configuration: SydaViaConfigurationUiModel = SydaViaConfigurationUiModel(),
    val sections: List<SydaViaSectionUiModel> = emptyList()
)
