/*
 * Draws a single-line, tappable filter chip: a bordered row holding a label, an optional highlight
 * dot and an animated chevron whose direction follows `expanded`. The caller owns all state. Taps
 * are only reported through `onClick`, and `expanded` is never toggled here, so the chevron moves
 * only when the caller passes a new value.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow

import app.ui.remember.invertContentIntenseColor
import app.ui.remember.invertContentSubtleColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon

@Composable
fun QuickAccessFiltersDropdown(
    modifier: Modifier = Modifier,
    label: String,
    tagLabel: String,
    expanded: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit
) {
    val theme = LVAppDalteTiaTheme

    // Because the click handler sits on the outer row's modifier, the whole chip is the tap
    // target, including the chevron and the padding. The border uses the intense content color at
    // 25% opacity.
    Row(
        modifier = modifier
            .height(theme.dimens.dimens40)
            .border(
                width = theme.dimens.dimens1,
                color = invertContentIntenseColor(theme).copy(alpha = theme.opacity.opacity25),
                shape = theme.shapes.radius4
            )
            .clickableOnce(onClick = { onClick() })
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `tagLabel` is never displayed and serves only as the semantics id on the text. A
            // long `label` is cut to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .withSemanticsId(tagLabel)
                    .padding(
                        start = theme.spacings.spacing8,
                        end = theme.spacings.spacing4
                    ),
                text = label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = invertContentSubtleColor(theme),
                style = theme.typography.labelXSRegular
            )
            // The dot is composed only when `highlighted` is true. When it is false nothing takes
            // its place, so the chip narrows by the dot's size and end padding.
            if (highlighted) {
                Box(
                    modifier = Modifier
                        .padding(end = theme.spacings.spacing4)
                        .size(theme.dimens.dimens8)
                        .clip(CircleShape)
                        .background(color = theme.colors.sem.highlight)
                )
            }
        }
        // The chevron animation is driven by `expanded`. `SpaceBetween` on the outer row pushes it
        // to the trailing edge whenever the row is wider than its content.
        LVExpandableListAnimatedIcon(
            modifier = Modifier
                .padding(end = theme.spacings.spacing8),
            rawRes = theme.animations.chevronDownToUp,
            expanded = expanded,
            size = IconSize.s
        )
    }
}
