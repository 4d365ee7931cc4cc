/*
 * Draws a one-line tag chip whose colors, shape, padding and width cap come from a
 * ConfigurationTagButton. makeTagButtonsConfiguration builds that configuration from theme colors,
 * opacity, shapes and typography and wraps it in LVTagButtons. LocalLVTagButtons is the
 * composition local typed to carry that object. LVTagButtonPrimary takes the primary entry from
 * LVAppDalteTiaTheme.tagButtons and hands it to the private renderer, which picks the enabled or
 * disabled color of each pair at draw time. The previews run every variant inside the theme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTagButton

/**
 * Has no usable default: reading it with no provider above in the tree throws. Being static, a new
 * provided value recomposes the whole subtree instead of tracking individual readers.
 */
internal val LocalLVTagButtons: ProvidableCompositionLocal<LVTagButtons> = staticCompositionLocalOf { error("No LVTagButtons provided") }

@Composable
fun LVTagButtonPrimary(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    showIcon: Boolean,
    onClick: () -> Unit = {}
) {
    // The let only forwards the primary configuration as button, so the public entry point holds
    // no styling of its own.
    LVAppDalteTiaTheme.tagButtons.primary.let {
        LVTagButtonInternal(
            modifier = modifier,
            text = text,
            enabled = enabled,
            showIcon = showIcon,
            button = it,
            onClick = onClick
        )
    }
}

@Composable
private fun LVTagButtonInternal(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean,
    showIcon: Boolean,
    button: ConfigurationTagButton,
    onClick: () -> Unit
) {
    // Modifier order sets the geometry. Background comes before padding, so the shape is filled
    // behind the padding. widthIn comes before padding, so maxWidth caps the outer width including
    // padding: with 160.dp and 12.dp on each side, at most 136.dp is left for the text and icon.
    // The enabled flag drives both the colors and clickableOnce, so the two stay in step.
    Row(
        modifier = modifier
            .background(
                color = if (enabled) button.enabledBackgroundColor else button.disabledBackgroundColor,
                shape = button.shape
            )
            .clickableOnce(
                enabled = enabled,
                onClick = onClick
            )
            .widthIn(max = button.maxWidth)
            .padding(
                horizontal = button.horizontalPadding,
                vertical = button.verticalPadding
            )
            .semantics {},
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weight(1f, fill = false), the text may shrink below its natural width but never
        // grows to fill the row. A long label therefore gives up space first and ends in an
        // ellipsis, since softWrap is off and maxLines is 1. The icon keeps its full size.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = text,
            color = if (enabled) button.enabledTextColor else button.disabledTextColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = button.style,
        )
        if (showIcon) {
            // Padding is applied after size, so the start inset is taken out of the dimens16 box
            // rather than added to it. The drawn glyph is therefore narrower than the box and sits
            // 4-spacing away from the text.
            Icon(
                modifier = Modifier
                    .size(LVAppDalteTiaTheme.dimens.dimens16)
                    .padding(start = LVAppDalteTiaTheme.spacings.spacing4),
                painter = painterResource(id = LVAppDalteTiaTheme.icons.crossRoundFilled),
                tint = if (enabled) {
                    button.enabledIconColor
                } else {
                    button.disabledIconColor
                },
                contentDescription = ""
            )
        }
    }
}

/**
 * Reads LVAppDalteTiaTheme directly, so it must run inside a theme like the preview below, or the
 * local lookup throws.
 */
@Composable
fun LvTagButtonPreviewNoTheme() {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LVTagButtonPrimary(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
                text = "Label",
                enabled = true,
                showIcon = true,
                onClick = {}
            )
            LVTagButtonPrimary(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
                text = "Very long label with icon",
                enabled = true,
                showIcon = true,
                onClick = {}
            )
            LVTagButtonPrimary(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
                text = "label",
                enabled = true,
                showIcon = false,
                onClick = {}
            )
            // These calls leave out onClick and use the default empty lambda.
            LVTagButtonPrimary(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
                text = "Label",
                enabled = false,
                showIcon = true,
            )
            LVTagButtonPrimary(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
                text = "Very long label without icon",
                enabled = false,
                showIcon = false,
            )
            LVTagButtonPrimary(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing8),
                text = "Label",
                enabled = false,
                showIcon = false,
            )
        }
    }
}

@Preview
@Composable
private fun TagButtonPreviewDefaultTheme() {
    // Wrapping in the theme supplies the locals that LvTagButtonPreviewNoTheme reads. Without it,
    // those reads would fail.
    LVAppDalteTiaTheme {
        LvTagButtonPreviewNoTheme()
    }
}


/**
 * This is composable because it reads LVAppDalteTiaTheme values during composition, so it can only
 * be called from composition.
 */
@Composable
internal fun makeTagButtonsConfiguration(): LVTagButtons {

    val primaryEnabledBackgroundColor = LVAppDalteTiaTheme.colors.sem.surfaceLight
    val primaryEnabledTextColor = LVAppDalteTiaTheme.colors.sem.contentIntense
    // Color.copy(alpha = …) replaces the alpha instead of multiplying it. The enabled icon and the
    // disabled text therefore end up as the same color: contentIntense at opacity50.
    val primaryEnabledIconColor = LVAppDalteTiaTheme.colors.sem.contentIntense.copy(alpha = LVAppDalteTiaTheme.opacity.opacity50)
    val primaryDisabledBackgroundColor = LVAppDalteTiaTheme.colors.sem.surfaceSubtle
    val primaryDisabledTextColor = LVAppDalteTiaTheme.colors.sem.contentIntense.copy(alpha = LVAppDalteTiaTheme.opacity.opacity50)
    val primaryDisabledIconColor = LVAppDalteTiaTheme.colors.sem.contentSubtle.copy(alpha = LVAppDalteTiaTheme.opacity.opacity50)
    val primaryShape = LVAppDalteTiaTheme.shapes.radius4
    val primaryTextStyle = LVAppDalteTiaTheme.typography.labelXSRegular

    val primary = ConfigurationTagButton(
        style = primaryTextStyle,
        enabledBackgroundColor = primaryEnabledBackgroundColor,
        enabledTextColor = primaryEnabledTextColor,
        enabledIconColor = primaryEnabledIconColor,
        disabledBackgroundColor = primaryDisabledBackgroundColor,
        disabledTextColor = primaryDisabledTextColor,
        disabledIconColor = primaryDisabledIconColor,
        shape = primaryShape,
        horizontalPadding = 12.dp,
        verticalPadding = 8.dp,
        maxWidth = 160.dp,
    )
    // Only the primary variant is built, so LVTagButtons holds a single configuration.
    return LVTagButtons(
        primary = primary
    )
}
