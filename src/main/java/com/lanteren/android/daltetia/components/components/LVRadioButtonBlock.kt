/*
 * Draws a full-width selectable row with a radio button, a title, an optional subtitle and an
 * optional trailing slot, and reports selection changes through one callback. The caller owns the
 * checked state: the block never stores it and only asks for the flipped value through onChecked,
 * so the row shows a change only after the caller recomposes it with a new checked value. A
 * preview renders the enabled and checked combinations, with and without a trailing icon button.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVRadioButton

/**
 * The block is stateless: onChecked is required, while title, subtitle, trailing and semanticsId
 * default to empty values or null.
 */
@Composable
fun LVRadioButtonBlock(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    enabled: Boolean = true,
    checked: Boolean = false,
    onChecked: (Boolean) -> Unit,
    trailing: @Composable () -> Unit = {},
    semanticsId: String? = null
) {
    // The outer Box stacks the trailing slot on top of the row rather than laying it out beside
    // it.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Tapping anywhere on the row calls onChecked with the inverse of the current value, so
        // checked = false yields onChecked(true); when enabled is false the row ignores taps.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(enabled = enabled) { onChecked(!checked) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button gets the same callback as the row, so changes made on the button itself
            // reach the caller by the same path.
            LVRadioButton(
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = enabled,
                checked = checked,
                onChecked = onChecked
            )
            // weight(1f) gives the text column all the width left after the radio button, and the
            // vertical padding sets the row height around the text.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The semantics id is set on the title only; a null id is passed on as an empty
                // string.
                Text(
                    text = title,
                    modifier = Modifier.withSemanticsId(semanticsId ?: ""),
                    // Enabled colour comes from a shared theme colour helper
                    color = if (enabled) LVAppDalteTiaTheme.colors.sem.contentIntense
                    else LVAppDalteTiaTheme.colors.sem.invertContentSubtle,
                    style = LVAppDalteTiaTheme.typography.labelMRegular
                )
                // An empty subtitle skips the second Text entirely, so no blank line is reserved.
                if (subtitle.isNotEmpty()) {
                    // When disabled, the subtitle uses the same invertContentSubtle colour as the
                    // title, so both lines dim alike.
                    Text(
                        text = subtitle,
                        color = if (enabled) LVAppDalteTiaTheme.colors.sem.contentSubtle
                        else LVAppDalteTiaTheme.colors.sem.invertContentSubtle,
                        style = LVAppDalteTiaTheme.typography.labelSRegular
                    )
                }
            }
        }
        // This Box is declared after the Row, so it draws above it and gets the first chance at
        // taps in its area; the end padding keeps it spacing16 from the right edge.
        Box(
            modifier = Modifier.align(Alignment.CenterEnd)
                .padding(end = LVAppDalteTiaTheme.spacings.spacing16),
            contentAlignment = Alignment.TopStart,
        ) {
            // By default the slot is empty and draws nothing.
            trailing()
        }
    }
}

@Composable
@Preview
private fun LVRadioButtonPreview() {
    // The theme wrapper supplies the colours, spacings and typography that the block reads.
    LVAppDalteTiaTheme {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first four blocks cover the disabled and enabled states, each unchecked and then
            // checked.
            LVRadioButtonBlock(
                title = "Option",
                subtitle = "Subtitle",
                enabled = false,
                checked = false,
                onChecked = { _ -> },
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
            LVRadioButtonBlock(
                title = "Option",
                subtitle = "Subtitle",
                enabled = true,
                checked = false,
                onChecked = { _ -> },
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
            LVRadioButtonBlock(
                title = "Option",
                subtitle = "Subtitle",
                enabled = false,
                checked = true,
                onChecked = { _ -> },
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
            LVRadioButtonBlock(
                title = "Option",
                subtitle = "Subtitle",
                enabled = true,
                checked = true,
                onChecked = { _ -> },
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing16))
            // The last block adds a trailing icon button to show the overlay slot at the end of
            // the row.
            LVRadioButtonBlock(
                title = "Option",
                subtitle = "Subtitle",
                enabled = true,
                checked = true,
                onChecked = { _ -> },
                trailing = { LVIconButton(
                    configuration = LVAppDalteTiaTheme.iconButtons.primary,
                    iconRes = R.drawable.asset_line_icon_remove_default,
                    onClick = {}
                ) }
            )
        }
    }
}
