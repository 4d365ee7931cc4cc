/*
 * Holds a fixed 30 sp font size and no other state.
 */
package com.lanteren.android.presentation.screen.sylalix

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class GlyphExtractor {

    val fontSize: TextUnit = 30.sp

}
