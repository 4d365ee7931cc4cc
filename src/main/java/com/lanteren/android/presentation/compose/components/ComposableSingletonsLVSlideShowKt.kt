/*
 * Holds reusable composable lambdas for a three-page slide show demo. The indicator lambda builds
 * a Box in which one remembered pager state drives both LVSlideShow and LVPagerLineIndicator, so
 * swiping the slides also moves the line indicator. The image lambda picks the icon for each page
 * index. The remaining fields expose instances held by other objects.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage

internal object ComposableSingletonsLVSlideShowKt {
    val inlineLambda = ComposableSingletonsLVSlideShowKt2.instance

    val pagerOverlayLambda = ComposableSingletonsLVSlideShowKtLambda1888046847.instance

    // Pages 0 and 2 show the blossom icon, page 1 the flower icon; other pages stay empty.
    val pagerImageLambda: @Composable PagerScope.(page: Int) -> Unit = { page ->
        when (page) {
            0 -> LVImage(
                painter = painterResource(LVAppDalteTiaTheme.icons.blossom),
            )

            1 -> LVImage(
                painter = painterResource(LVAppDalteTiaTheme.icons.flower),
            )

            2 -> LVImage(
                painter = painterResource(LVAppDalteTiaTheme.icons.blossom),
            )
        }
    }

    val pagerIndicatorLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The count of 3 matches dotCount below and the three branches of pagerImageLambda;
            // any page past index 2 would render empty.
            val pageState: PagerState = rememberPagerState(pageCount = { 3 })
            // Shares pageState with the indicator, so both must read this same state object rather
            // than each remembering their own.
            LVSlideShow(
                pagerStatus = pageState,
                withNavigation = false,
                userScrollEnabled = true,
                reverseLayout = false,
                content = pagerImageLambda,
            )
            // Placed after the slide show and aligned to the Box's bottom centre, so it draws over
            // the lower edge of the slides.
            LVPagerLineIndicator(
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                pagerState = pageState,
                dotCount = 3,
            )
        }
    }

    val sectionLambda = ComposableSingletonsLVSlideShowKtLambda1453267958.instance

    val slideShowPagerLambda = ComposableSingletonsLVSlideShowKt1.instance
}
