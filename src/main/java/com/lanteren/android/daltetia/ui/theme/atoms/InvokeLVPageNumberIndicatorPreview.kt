/*
 * Renders the page number indicator with its default scheme on a white, padded box, with the pager
 * starting on the last of three pages.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.ColorPrimitive

@Composable
private fun invokeLVPageNumberIndicatorPreview() {
    // With a count of 3, initialPage 2 is the highest valid index, so this preview shows the end
    // of the page range.
    val state = rememberPagerState(initialPage = 2, pageCount = { 3 })
    Box(
        modifier = Modifier.Companion
            .background(color = ColorPrimitive.white)
            .padding(all = 16.dp),
        contentAlignment = Alignment.Companion.TopStart,
    ) {
        // No scheme argument is given, so the indicator's default scheme applies.
        LVPageNumberIndicator(
            pagerState = state,
        )
    }
}
