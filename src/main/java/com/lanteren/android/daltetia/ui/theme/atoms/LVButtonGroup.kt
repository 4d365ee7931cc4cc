/*
 * A selectable pill-style button for a button group, with sample rows and a preview.
 * LVButtonGroupItem takes its colours from the theme based on whether it is selected, enabled or
 * pressed, and animates changes to border and background colour. ButtonGroupRow lays out a
 * horizontally scrolling row of sample items covering these states. LVButtonGroupNoThemes stacks
 * three such rows: one without an indicator, one with GreenDot and one with RedDot. The preview
 * wraps that stack in LVAppDalteTiaTheme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.forceKeyboardFocusForAccessibility
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
private fun ButtonGroupRow(indicator: LVButtonGroupIndicator? = null) {
    val themes = LVAppDalteTiaTheme
    Row(modifier = Modifier
        .horizontalScroll(rememberScrollState())
        .background(themes.colors.sem.surfaceExtraLight)
        .padding(10.dp), horizontalArrangement = Arrangement.spacedBy(themes.spacings.spacing8), verticalAlignment = Alignment.Top) {
        // Only this first sample reacts to clicks; remember keeps its toggle across
        // recompositions, and each row call holds its own copy, while the other items use the
        // default no-op onClick.
        var defaultButtonChecked by remember { mutableStateOf(false) }
        LVButtonGroupItem(
            text = "Default",
            selected = defaultButtonChecked,
            indicator = indicator,
        ) { defaultButtonChecked = !defaultButtonChecked }

        LVButtonGroupItem(
            text = "Selected",
            selected = true,
            indicator = indicator,
        )

        LVButtonGroupItem(
            text = "Not Selected",
            selected = false,
            indicator = indicator,
        )

        LVButtonGroupItem(
            text = "Disabled (selected)",
            selected = true,
            enabled = false,
            indicator = indicator,
        )

        LVButtonGroupItem(
            text = "Disabled (not selected)",
            selected = false,
            enabled = false,
            indicator = indicator,
        )
    }
}

@Composable
fun LVButtonGroupItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = true,
    enabled: Boolean = true,
    indicator: LVButtonGroupIndicator? = null,
    onClick: () -> Unit = {},
) {
    // The same interaction source drives the pressed-state colours and is passed to both click
    // modifiers, so presses from either path can update the colours.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Disabled items draw border and text at half alpha, for example accent at 0.5 alpha for a
    // disabled selected border.
    val opacity = if (enabled) 1f else 0.5f

    val themes = LVAppDalteTiaTheme
    val baseBorderColor = if (selected) {
        themes.colors.sem.accent
    } else {
        themes.colors.sem.borderThin
    }
    // The target colour changes with selected or enabled, and animateColorAsState fades to it
    // instead of switching at once.
    val borderColor by animateColorAsState(baseBorderColor.copy(alpha = opacity))
    val borderWidth = if (selected) {
        1.5.dp
    } else {
        0.5.dp
    }
    val baseBackgroundColor = themes.colors.sem.surfaceLight
    // Unselected items have a fully transparent background that turns opaque surfaceLight only
    // while pressed; selected items always show it opaque.
    val backgroundColor by animateColorAsState(
        when {
            isPressed -> baseBackgroundColor
            else -> baseBackgroundColor.copy(alpha = if (selected) 1f else 0f)
        },
    )
    // The disabled check comes first, so a disabled item stays contentSubtle even when selected,
    // then takes the 0.5 alpha below.
    val baseContentColor = when {
        !enabled -> themes.colors.sem.contentSubtle
        isPressed || selected -> themes.colors.sem.contentIntense
        else -> themes.colors.sem.contentSubtle
    }
    val contentColor = baseContentColor.copy(alpha = opacity)


    // The background is drawn under the border. Padding is applied last, so the border and the
    // click area wrap the padded content.
    Row(
        modifier = modifier
            .background(backgroundColor, shape = themes.shapes.radius4)
            .then(
                if (enabled) {
                    // Click and keyboard-focus handling are attached only when enabled, so a
                    // disabled item ignores taps and gets no forced focus.
                    Modifier
                        .clickableOnce(interactionSource = interactionSource, onClick = onClick)
                        .forceKeyboardFocusForAccessibility(interactionSource, onClick)
                } else {
                    Modifier
                }
            )
            .border(borderWidth, color = borderColor, shape = themes.shapes.radius4)
            .padding(horizontal = themes.spacings.spacing16, vertical = themes.spacings.spacing8),
        horizontalArrangement = Arrangement.spacedBy(space = themes.spacings.spacing8),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // When present, the indicator sits before the label, separated by spacing8 from the row
        // arrangement.
        if (indicator != null) {
            Box(contentAlignment = Alignment.Center) {
                indicator.Content()
            }
        }

        // The label stays on one line and ends with an ellipsis when it does not fit the item's
        // width.
        Text(
            text = text,
            style = themes.typography.labelSRegular,
            color = contentColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun LVButtonGroupNoThemes() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ButtonGroupRow()
        ButtonGroupRow(LVButtonGroupIndicator.GreenDot)
        ButtonGroupRow(LVButtonGroupIndicator.RedDot)
    }
}

@Preview
@Composable
private fun LVButtonGroupPreview() {
    LVAppDalteTiaTheme { LVButtonGroupNoThemes() }
}
