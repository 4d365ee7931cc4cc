/*
 * Draws a square, toggleable image chip: a thin frame around caller content that insets and
 * tightens its corners when selected or pressed. LVImageChip turns a size into fixed dimensions
 * and delegates to ImageChipInternal. ImageChipInternal reads the pressed state from a
 * MutableInteractionSource, animates the inset and corner radius, and reports toggles through
 * onValueChange without holding the selection itself. The caller owns selected and must feed the
 * new value back before the look changes. The rest builds a showroom of states in both color
 * schemes for the preview.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.forceKeyboardFocusForAccessibility
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * Stateless core shared by LVImageChip and the showroom. The inset follows a ladder: pressed uses
 * pressedWidth, otherwise selected uses borderWidth, otherwise 0dp. So pressing a selected chip
 * still moves it to the deeper inset. For example, a MEDIUM chip goes from 0 to spacing8 when
 * selected and to spacing12 while held.
 */
@Composable
private fun ImageChipInternal(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean,
    borderWidth: Dp,
    pressedWidth: Dp,
    color: Color?,
    source: MutableInteractionSource,
    scheme: LVColorScheme,
    forcePressed: Boolean,
    onValueChange: (Boolean) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val dimens = LVAppDalteTiaTheme.dimens
    // forcePressed keeps the chip in its pressed look regardless of the interaction source
    val pressed by if (forcePressed) remember {
        derivedStateOf { true }
    } else source.collectIsPressedAsState()
    // animateDpAsState eases between targets instead of jumping when the selection or press
    // changes, and the inner content box uses the result as padding on every side.
    val padding by animateDpAsState(if (pressed) pressedWidth else if (selected) borderWidth else 0.dp)
    // Corners switch from dimens8 to dimens4 whenever the chip is pressed or selected, animated in
    // the same way as the inset.
    val radius by animateDpAsState(if (pressed || selected) dimens.dimens4 else dimens.dimens8)
    val colors = LVAppDalteTiaTheme.colors
    // An explicit color wins over the scheme; only when it is null does the scheme pick accent or
    // invertAccent.
    val selectedFrameColor = color ?: when (scheme) {
        LVColorScheme.DEFAULT -> colors.sem.accent
        LVColorScheme.INVERT -> colors.sem.invertAccent
    }
    // Keyed on all three inputs so the remembered lambda never flips a stale selected value; when
    // the chip is disabled it does nothing.
    val onToggle: () -> Unit = remember(onValueChange, enabled, selected) {
        { if (enabled) onValueChange(!selected) }
    }
    // Alpha applies to the whole chip, frame included, so a disabled chip fades to opacity50
    // instead of changing color. The indication is null because the press feedback is the animated
    // inset, which is driven by the same source that toggleable updates.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(dimens.dimens8))
            .toggleable(
                value = selected,
                interactionSource = source,
                indication = null,
                enabled = enabled,
                onValueChange = onValueChange,
            )
            .alpha(if (enabled) 1f else LVAppDalteTiaTheme.opacity.opacity50)
            .forceKeyboardFocusForAccessibility(source, onToggle)
    ) {
        // The frame is drawn whether or not the chip is selected, always at 1.5dp. Selection shows
        // as the gap opened by the inner box's padding, not as a thicker stroke.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    border = BorderStroke(1.5.dp, selectedFrameColor),
                    shape = RoundedCornerShape(dimens.dimens8),
                )
        )
        // Content is stacked over the frame box and is both padded and clipped here, so caller
        // content is cut to the animated radius.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .clip(RoundedCornerShape(radius))
        ) {
            content()
        }
    }
}

/**
 * Public entry point: maps a size to the outer box size, the selected inset and the pressed inset,
 * then forwards everything else unchanged with forcePressed off. For example, SMALL gives 64dp,
 * spacing4 and 6dp.
 */
@Composable
fun LVImageChip(
    modifier: Modifier = Modifier,
    selected: Boolean,
    enabled: Boolean = true,
    size: LVImageChipSize = LVImageChipSize.MEDIUM,
    color: Color? = null,
    source: MutableInteractionSource? = null,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    onValueChange: (Boolean) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val borderSize = when (size) {
        LVImageChipSize.SMALL -> 64.dp
        LVImageChipSize.MEDIUM -> 104.dp
    }
    val selectedBorderWidth = when (size) {
        LVImageChipSize.SMALL -> LVAppDalteTiaTheme.spacings.spacing4
        LVImageChipSize.MEDIUM -> LVAppDalteTiaTheme.spacings.spacing8
    }
    val pressBorderWidth = when (size) {
        LVImageChipSize.SMALL -> 6.dp
        LVImageChipSize.MEDIUM -> LVAppDalteTiaTheme.spacings.spacing12
    }
    // The caller's modifier comes before size(borderSize), so a size set there constrains this
    // one, as with the 48dp chip in the showroom. When no source is given, a
    // MutableInteractionSource is remembered here so the pressed state survives recomposition.
    ImageChipInternal(
        modifier = modifier.size(borderSize),
        selected = selected,
        enabled = enabled,
        borderWidth = selectedBorderWidth,
        pressedWidth = pressBorderWidth,
        color = color,
        source = source ?: remember { MutableInteractionSource() },
        scheme = scheme,
        forcePressed = false,
        onValueChange = onValueChange,
        content = content,
    )
}

/**
 * Showroom grid: a header row, one row per state for each scheme, then a chip with an explicit
 * color. The 110dp start padding moves the headers past the label column so they sit over the two
 * chip columns.
 */
@Composable
fun LVImageChipNoThemes() {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(start = 110.dp)
        ) {
            Text(
                "Medium",
                modifier = Modifier.width(100.dp),
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.labelMRegular
            )
            Spacer(Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))
            Text(
                "Small",
                modifier = Modifier.width(100.dp),
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.labelMRegular
            )
        }
        ShowRoomImageChip("Default")
        // Force Pressed rows hold the pressed inset without any touch, which a real press shows
        // only while held.
        ShowRoomImageChip("Force Pressed", forcePressed = true)
        // Disabled rows seed the selection both ways because toggling is blocked, so the selected
        // look could not be reached by tapping.
        ShowRoomImageChip("Disabled (unselected)", enabled = false, selected = false)
        ShowRoomImageChip("Disabled (selected)", enabled = false, selected = true)

        ShowRoomImageChip("Default Invert", scheme = LVColorScheme.INVERT)
        ShowRoomImageChip("Force Pressed Invert", forcePressed = true, scheme = LVColorScheme.INVERT)
        ShowRoomImageChip("Disabled Invert (unselected)", enabled = false, selected = false, scheme = LVColorScheme.INVERT)
        ShowRoomImageChip("Disabled Invert (selected)", enabled = false, selected = true, scheme = LVColorScheme.INVERT)

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8)
        ) {
            Text(
                "View more",
                modifier = Modifier.width(100.dp),
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.labelMRegular
            )
            // Passing color replaces the scheme accent for the frame, and the empty Box content
            // leaves only the frame visible.
            LVImageChip(
                selected = false,
                modifier = Modifier.size(48.dp),
                color = LVAppDalteTiaTheme.colors.sem.borderThin,
                onValueChange = {},
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            )
        }
    }
}

/**
 * Wraps the showroom in LVAppDalteTiaTheme so the theme lookups it makes resolve inside that
 * theme.
 */
@Preview
@Composable
private fun LVImageChipPreview() {
    LVAppDalteTiaTheme {
        LVImageChipNoThemes()
    }
}

/**
 * Builds one labeled row with a 104dp chip and a 64dp chip by calling ImageChipInternal directly
 * with the same values LVImageChip would choose, which lets it pass forcePressed.
 */
@Composable
private fun ShowRoomImageChip(
    label: String,
    enabled: Boolean = true,
    selected: Boolean = false,
    forcePressed: Boolean = false,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
) {
    // Both chips share this source, so pressing either one shows the pressed inset on both.
    val source = remember { MutableInteractionSource() }
    // remember has no key, so selected only seeds the first composition. Both chips read and flip
    // this one state, which keeps them in step.
    val isSelected = remember {
        mutableStateOf(selected)
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(
                when (scheme) {
                    // The row background follows the scheme, so invert chips are shown on the
                    // invert surface.
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
                }
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing8)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8)
        ) {
            Text(
                label,
                modifier = Modifier.width(100.dp),
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = when (scheme) {
                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.sem.contentIntense
                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.sem.invertContentIntense
                }
            )
            // onValueChange ignores the Boolean it receives and flips the stored state, which
            // gives the same result because toggleable passes the negation of the current value.
            ImageChipInternal(
                selected = isSelected.value,
                modifier = Modifier.size(104.dp),
                enabled = enabled,
                borderWidth = LVAppDalteTiaTheme.spacings.spacing8,
                pressedWidth = LVAppDalteTiaTheme.spacings.spacing12,
                color = null,
                source = source,
                forcePressed = forcePressed,
                scheme = scheme,
                onValueChange = { isSelected.value = !isSelected.value },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            )
            Spacer(Modifier.width(LVAppDalteTiaTheme.spacings.spacing16))
            // The 6dp pressed inset and spacing4 selected inset match what LVImageChip picks for
            // SMALL.
            ImageChipInternal(
                selected = isSelected.value,
                modifier = Modifier.size(64.dp),
                enabled = enabled,
                borderWidth = LVAppDalteTiaTheme.spacings.spacing4,
                pressedWidth = 6.dp,
                color = null,
                source = source,
                forcePressed = forcePressed,
                scheme = scheme,
                onValueChange = { isSelected.value = !isSelected.value },
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            )
        }
    }
}
