/*
 * Builds the bottom content area of a card: a box with only its bottom corners rounded, tinted
 * with the theme accent color at 75 percent theme opacity when hasBackground is set. A second
 * variant reuses that box, pins it to the bottom start of an enclosing Box and lays its content
 * out in a padded full-width row.
 */
package com.lanteren.android.presentation.screen.sydavia.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import app.ui.remember.accentColor

import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun CardContentBox(
    modifier: Modifier = Modifier,
    hasBackground: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    // Clip comes before the background in the chain, so the tint is drawn inside the rounded
    // shape; swapped, the corners would show square color.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    bottomStart = LVAppDalteTiaTheme.dimens.dimens8,
                    bottomEnd = LVAppDalteTiaTheme.dimens.dimens8,
                ),
            )
            .conditional(
                condition = hasBackground,
                modify = {
                    Modifier.background(LVAppDalteTiaTheme.accentColor().copy(alpha = LVAppDalteTiaTheme.opacity.opacity75))
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

@Composable
internal fun BoxScope.CardContentForPlayOrCountdownCard(
    hasBackground: Boolean,
    content: @Composable RowScope.() -> Unit,
) {
    // Align needs the BoxScope receiver, so this variant only works inside a Box, and callers
    // cannot pass their own modifier to move it.
    CardContentBox(
        Modifier.align(Alignment.BottomStart),
        hasBackground = hasBackground,
    ) {
        // With fillMaxWidth, SpaceBetween pushes the first and last children to opposite edges,
        // and bottom alignment lines up children of different heights along their lower edge.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    top = LVAppDalteTiaTheme.spacings.spacing24,
                    bottom = LVAppDalteTiaTheme.spacings.spacing24,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
        ) {
            content()
        }
    }
}
