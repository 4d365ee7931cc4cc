/*
 * Renders the page number indicator in the inverted scheme on a black, padded box, with a
 * three-page pager starting on the middle page.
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
private fun invokeLVPageNumberIndicatorRtLPreview() {
    // Page 1 lies between pages 0 and 2, the case that the other two previews, starting on 0 and
    // 2, leave out.
    val state = rememberPagerState(initialPage = 1, pageCount = { 3 })
    // The black background and 16 dp padding match the inverted preview, so the starting page is
    // the only setting that differs between the two.
    Box(
        modifier = Modifier.Companion
            .background(color = ColorPrimitive.black)
            .padding(all = 16.dp),
        contentAlignment = Alignment.Companion.TopStart,
    ) {
        LVPageNumberIndicator(
            pagerState = state,
            scheme = LVColorScheme.INVERT,
        )
    }
}
