/*
 * Text styling for a push card: its type, title and description text styles and colors, and a
 * limit on title lines.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Only titleMaxLines has a default, a single line, so every other field must be passed explicitly.
 */
data class ConfigurationPushCardContent(val type: ConfigurationPushCardType,
                                        val titleMaxLines: Int = 1,
                                        val titleStyle: TextStyle,
                                        val descriptionStyle: TextStyle,
                                        val titleColor: Color,
                                        val descriptionColor: Color)
