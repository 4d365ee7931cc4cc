/*
 * Draws a small pill-shaped tag with a circular dot followed by a localized live label, with every
 * size, colour, shape and text style taken from LVAppDalteTiaTheme tokens. The Row centres both
 * children, and the caller's modifier is applied before the clip and background, so outer size or
 * placement set by the caller is also clipped and filled. A private preview renders the tag inside
 * LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.feed.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FeedLiveTag(modifier: Modifier = Modifier) {
    val dalteTiaTheme = LVAppDalteTiaTheme
    // Clip comes before background so the accent fill follows the radius4 corners; with the order
    // swapped the fill would be painted as a plain rectangle.
    Row(
        modifier = modifier
            .clip(dalteTiaTheme.shapes.radius4)
            .background(dalteTiaTheme.colors.sem.accent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding is applied before size, so the dot keeps its dimens8 size and the gap sits
        // outside it; clipping after size makes the circle match that dimens8 area.
        Box(
            modifier = Modifier
                .padding(start = dalteTiaTheme.spacings.spacing8)
                .size(dalteTiaTheme.dimens.dimens8)
                .clip(CircleShape)
                .background(dalteTiaTheme.colors.sem.invertError),
        )
        // Start and end padding set the gap after the dot and the pill's right margin; the Row
        // adds no vertical padding, so its height is the taller of the text line and the dot.
        Text(
            text = stringResource(id = CoreR.string.feed_live_label),
            modifier = Modifier.padding(
                start = dalteTiaTheme.spacings.spacing8,
                end = dalteTiaTheme.spacings.spacing8,
            ),
            color = dalteTiaTheme.colors.sem.invertContentIntense,
            style = dalteTiaTheme.typography.labelXSRegular,
        )
    }
}

@Composable
@Preview
private fun FeedLiveTagPreview() {
    LVAppDalteTiaTheme {
        FeedLiveTag()
    }
}
