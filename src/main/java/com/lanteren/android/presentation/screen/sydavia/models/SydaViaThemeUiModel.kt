/*
 * Lists the two theme variants: light and dark.
 */
package com.lanteren.android.presentation.screen.sydavia.models

enum class SydaViaThemeUiModel { LIGHT, DARK }
