/*
 * Renders the page number indicator in its inverted color scheme on a black, padded box, driven by
 * a three-page pager state that starts on the first page.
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
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

@Composable
private fun invokeLVPageNumberIndicatorInvertPreview() {
    // The page count is passed as a lambda returning 3, so the valid pages are 0 to 2 and this
    // preview opens on page 0.
    val state = rememberPagerState(initialPage = 0, pageCount = { 3 })
    Box(
        modifier = Modifier.Companion
            .background(color = ColorPrimitive.black)
            .padding(all = 16.dp),
        contentAlignment = Alignment.Companion.TopStart,
    ) {
        // INVERT is paired here with the black background, while the white-background preview
        // leaves the scheme at its default.
        LVPageNumberIndicator(
            pagerState = state,
            scheme = LVColorScheme.INVERT,
        )
    }
}
