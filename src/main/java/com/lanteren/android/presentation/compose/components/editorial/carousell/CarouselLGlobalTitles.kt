/*
 * Draws the centered header above a carousel: an optional overline shown in upper case, then an
 * optional title. Each text is left out when its string is null, so two nulls give an empty
 * Column. Both texts use one color, picked from the color scheme. The overline also gets bottom
 * spacing and is marked as a heading.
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
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

@Composable
fun CarouselLGlobalTitles(
    modifier: Modifier = Modifier,
    colorScheme: LVColorScheme,
    title: String?,
    overlineText: String?,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        if (overlineText != null) {
            // This local modifier shadows the parameter, so the caller's modifier applies only to
            // the Column. The overline gets its own bottom padding, and heading semantics let
            // accessibility services treat it as a heading.
            val modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing8)
                .semantics { heading() }
            Text(
                text = overlineText.toUpperCase(Locale.current),
                style = LVAppDalteTiaTheme.typography.overline,
                color = when (colorScheme) {
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.contentIntenseColor
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.invertContentIntenseColor
                },
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = modifier
            )
        }
        // The title has no heading semantics and may use up to two lines before it ends with an
        // ellipsis, while the overline is cut to one line.
        if (title != null) {
            Text(
                text = title,
                style = LVAppDalteTiaTheme.typography.headingM,
                color = when (colorScheme) {
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.contentIntenseColor
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.invertContentIntenseColor
                },
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Preview
@Composable
private fun CarouselLGlobalTitlesPreview() {
    LVAppDalteTiaTheme {

    }
}
