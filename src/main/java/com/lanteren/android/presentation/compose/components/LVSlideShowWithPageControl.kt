/*
 * Preview that stacks an auto-scrolling LVSlideShow and a capsule page control inside one Box.
 * Both read the same remembered pagerState, so the control follows whichever page the slideshow is
 * on. The control is aligned to the bottom centre, over the slideshow. Unlike the plain slideshow
 * preview, this one passes no content lambda. Instead, slideShowPagerItemPreview is passed as the
 * external page-change action.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl

@Preview(showBackground = true)
@Composable
fun slideShowWithPageControl() {

    Box(Modifier) {

        // Three pages, matching the indices 0 to 2 handled by slideShowPagerItemPreview.
        val pagerState = rememberPagerState(pageCount = { 3 })

        LVSlideShow(
            pagerState,
            isAutoScrollEnabled = true,
            externalOnPageChangedAction = { page -> slideShowPagerItemPreview(page) }
        )

        val theme = LVAppDalteTiaTheme

        // Padding arguments run start, top, end, bottom, so only the bottom gets spacing8, which
        // lifts the control off the bottom edge.
        LVCapsulePageControl(
            modifier = Modifier.align(Alignment.BottomCenter).padding(
                theme.dimens.dimens0,
                theme.dimens.dimens0,
                theme.dimens.dimens0,
                theme.spacings.spacing8
            ),
            pagerState = pagerState
        )
    }

}
