/*
 * Background color and shape for drawing a push card's container.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class ConfigurationPushCardContainer(val backgroundColor: Color, val shape: Shape)
