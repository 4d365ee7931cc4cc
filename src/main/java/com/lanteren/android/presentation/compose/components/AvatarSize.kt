/*
 * Fixed avatar sizes, where each entry carries its dp value.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarSize(val dp: Dp) {
    Small(24.dp),
    Regular(94.dp)
}
