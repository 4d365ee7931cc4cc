/*
 * Draws a pair of circular previous/next arrow buttons that move a shared PagerState one page at a
 * time, as an alternative to swiping. AccessibilityPagerButtons derives each button's enabled flag
 * from the pager's current page and page count, and launches animated scrolls in a coroutine scope
 * tied to the composition. AccessibilityArrowButton renders one button, dims it while disabled,
 * and picks its background and icon tint from the colour scheme. The pager and these buttons must
 * share one PagerState so that both show the same page.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.launch

/**
 * Provide compliance features for the Pager
 *
 * @param modifier optional Modifier
 * @param pagerState adopt the same pagerState of your HorizontalPager or VerticalPager
 * @param horizontalArrangement align arrangement for horizontal layout
 * @param verticalAlignment align arrangement for vertical layout
 * @param spacing spacing between the two arrow buttons
 */

@Composable
fun AccessibilityPagerButtons(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    spacing: Dp = LVAppDalteTiaTheme.spacings.spacing8,
) {
    // animateScrollToPage is a suspend function, so clicks need a scope, and a scope remembered
    // here is cancelled with the composition, stopping any scroll still in progress.
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
    ) {
        // Enabled only from page 1 onward, so on page 0 a click can never ask for page -1.
        AccessibilityArrowButton(
            modifier = Modifier.padding(end = spacing),
            iconRes = LVAppDalteTiaTheme.icons.chevronLeft,
            colorScheme = colorScheme,
            enabled = pagerState.currentPage > 0,
            contentDescription = stringResource(CoreR.string.alt_previous),
            onClick = remember(scope, pagerState) {
                {
                    // The lambda reads currentPage when clicked rather than when remembered, so
                    // keying remember on scope and pagerState alone still moves relative to the
                    // page shown at click time.
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }
            },
        )
        // With pageCount 10, pages 0 to 8 enable this button and page 9 disables it, so a click
        // never targets a page past the last.
        AccessibilityArrowButton(
            modifier = Modifier.padding(start = spacing),
            iconRes = LVAppDalteTiaTheme.icons.chevronRight,
            colorScheme = colorScheme,
            enabled = pagerState.currentPage >= 0 && pagerState.currentPage < pagerState.pageCount - 1,
            contentDescription = stringResource(CoreR.string.alt_next),
            onClick = remember(scope, pagerState) {
                {
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
        )
    }
}

/**
 * Draws one circular button of size dimens32 around an icon of size dimens12, with colorScheme
 * choosing both background and tint so that the two stay matched.
 */
@Composable
fun AccessibilityArrowButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // The alpha modifier comes before background in the chain, so dimming fades the circle as well
    // as the icon.
    IconButton(
        onClick = onClick,
        modifier = modifier
            // Dim the button while it is disabled
            .conditional(!enabled) {
                Modifier.alpha(LVAppDalteTiaTheme.opacity.opacity50)
            }
            .background(
                when (colorScheme) {
                    // Both branches apply the same opacity95 alpha, so the two schemes differ only
                    // in hue.
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight.copy(alpha = LVAppDalteTiaTheme.opacity.opacity95)
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.surfaceExtraLight.copy(alpha = LVAppDalteTiaTheme.opacity.opacity95)
                },
                CircleShape,
            )
            .size(LVAppDalteTiaTheme.dimens.dimens32),
        enabled = enabled,
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens12),
            tint = when (colorScheme) {
                // The tint follows the same scheme as the background, so the inverted content
                // colour is drawn on the inverted surface.
                LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
            },
        )
    }
}

/**
 * The preview uses a ten-page pager that starts on page 0, so the previous button appears dimmed
 * and the next button appears enabled.
 */
@Preview
@Composable
private fun AccessibilityPagerButtonsPreview() {
    LVAppDalteTiaTheme {
        AccessibilityPagerButtons(
            pagerState = rememberPagerState { 10 },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom,
        )
    }
}
