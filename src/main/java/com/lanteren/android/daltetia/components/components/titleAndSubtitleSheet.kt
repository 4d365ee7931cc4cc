/*
 * Fills the custom bottom sheet content with a fixed title, a fixed subtitle and the unpadded
 * two-line body.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.runtime.Composable

@Composable
private fun titleAndSubtitleSheet() {
    LVCustomBottomSheetContent(
        title        = "This is the full title",
        subtitle     = "This is a subtitle with additional information",
        content      =  { contentWithoutPadding() }
    )
}
