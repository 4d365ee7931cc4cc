/*
 * Draws the start-aligned text for one carousel item: an optional overline shown in upper case,
 * then an optional title. Each text is left out when its string is null. Both texts share one
 * color picked from the color scheme. Each has its own modifier with top padding and
 * isVisibleOnScreen. Unlike the centered carousel header, this block uses a smaller label style
 * for the title and reserves end padding.
 */
package com.lanteren.android.presentation.compose.components.editorial.carousell

import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.extensions.isVisibleOnScreen

@Composable
fun CarouselLItemTitles(
    modifier: Modifier = Modifier,
    title: String?,
    overlineText: String?,
    colorScheme: LVColorScheme,
) {
    // The end padding is chained after the caller's modifier, so it is applied inside any size or
    // padding the caller has already set, keeping text short of the end edge.
    Column(
        modifier = modifier
            .padding(end = LVAppDalteTiaTheme.spacings.spacing40),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        if (overlineText != null) {
            // This local modifier shadows the parameter, which is already used by the Column. It
            // adds spacing16 above the overline and applies isVisibleOnScreen to this text alone.
            val modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                .isVisibleOnScreen()
            Text(
                text = overlineText.toUpperCase(Locale.current),
                style = LVAppDalteTiaTheme.typography.overline,
                color = when (colorScheme) {
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.contentIntenseColor
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.invertContentIntenseColor
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = modifier,
            )
        }
        if (title != null) {
            // The title gets only a spacing4 gap above it. With an overline, it sits close beneath
            // the overline. With no overline, the small gap is its only spacing from whatever
            // precedes the Column.
            val modifier = Modifier
                .padding(top = LVAppDalteTiaTheme.spacings.spacing4)
                .isVisibleOnScreen()
            Text(
                text = title,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = when (colorScheme) {
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.contentIntenseColor
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.invertContentIntenseColor
                },
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = modifier,
            )
        }
    }
}

@Preview
@Composable
private fun CarouselLItemTitlesPreview() {
    LVAppDalteTiaTheme {

    }
}
