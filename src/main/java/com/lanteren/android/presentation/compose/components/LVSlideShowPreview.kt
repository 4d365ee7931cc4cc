/*
 * Preview of LVSlideShow in which each page is drawn by slideShowPagerItem.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun slideShowPreviewWithPager() {
    // Three pages line up with the three indices that slideShowPagerItem handles.
    val pagerState = rememberPagerState { 3 }
    LVSlideShow(
        pagerState,
        content = { page -> slideShowPagerItem(page) }
    )
}
