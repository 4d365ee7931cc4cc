/*
 * Shows a pager's position as a "current / total" label inside a rounded, tinted box, and gives
 * screen readers a separate localized description of the same numbers. The scheme argument picks
 * both the background and the text color, so the pair always comes from the same side of the
 * theme. The three previews render it inside a right-to-left layout, with the default scheme and
 * with the invert scheme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Reads only currentPage and pageCount from the pager state, so the label follows the page the
 * pager reports as current. currentPage is zero-based, so one is added before display.
 */
@Composable
fun LVPageNumberIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
) {
    val theme = LVAppDalteTiaTheme

    Box(
        modifier = modifier
            .clip(theme.shapes.radius4)
            .background(
                when (scheme) {
                    // DEFAULT fills the box with the accent color at the theme's opacity50 alpha.
                    // The text below then uses the inverse subtle color.
                    LVColorScheme.DEFAULT -> theme.colors.sem.accent.copy(alpha = theme.opacity.opacity50)
                    // INVERT swaps both colors: invertAccent fills the background here, and
                    // contentSubtle colors the text below.
                    LVColorScheme.INVERT -> theme.colors.sem.invertAccent.copy(alpha = theme.opacity.opacity50)
                }
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The counter is always laid out left to right, also in RTL layouts.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Formats the localized step-progress string with the same one-based page and total,
            // so screen readers do not hear the raw slash form.
            val description = stringResource(
                CoreR.string.alt_mylv_native_register_step_progress,
                pagerState.currentPage.inc(),
                pagerState.pageCount
            )
            // Example: currentPage 2 of 5 pages gives "3 / 5".
            val text = "${pagerState.currentPage.inc()} / ${pagerState.pageCount}"
            val textColor = when (scheme) {
                LVColorScheme.DEFAULT -> theme.colors.sem.invertContentSubtle
                LVColorScheme.INVERT -> theme.colors.sem.contentSubtle
            }

            Text(
                modifier = Modifier.semantics {
                    // Replaces the visible "3 / 5" with the localized description for
                    // accessibility services.
                    this.contentDescription = description
                },
                text = text,
                color = textColor,
                style = theme.typography.labelXSRegular,
            )
        }
    }
}

@Preview
@Composable
private fun LVPageNumberIndicatorRtLPreview() {
    // Forces RTL around the indicator to show that its inner LTR override keeps the counter
    // reading "1 / 5".
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // rememberPagerState with 5 pages starts on page 0, so every preview shows "1 / 5".
        LVPageNumberIndicator(
            pagerState = rememberPagerState { 5 },
        )
    }
}

@Preview
@Composable
private fun LVPageNumberIndicatorPreview() {
    LVAppDalteTiaTheme {
        LVPageNumberIndicator(
            pagerState = rememberPagerState { 5 },
        )
    }
}

@Preview
@Composable
private fun LVPageNumberIndicatorInvertPreview() {
    LVAppDalteTiaTheme {
        LVPageNumberIndicator(
            scheme = LVColorScheme.INVERT,
            pagerState = rememberPagerState { 5 },
        )
    }
}
