/*
 * Sets the screen theme and an optional background image. With no arguments it gives LIGHT and no
 * image.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

public data class SydaViaConfigurationUiModel(
    public val theme: SydaViaThemeUiModel = SydaViaThemeUiModel.LIGHT,
    public val backgroundImage: AssetImageUiModel? = null,
)
