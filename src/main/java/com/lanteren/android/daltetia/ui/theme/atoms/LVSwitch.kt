/*
 * Provides two switch controls for the DalteTia theme. LVSwitch picks a ConfigurationSwitch from
 * the theme by colour scheme and hands it to LVSwitchInternal, which maps its colours onto a
 * Material3 Switch and plays a haptic pulse before forwarding each toggle. LVSwitchLegal is a
 * custom three-state control: a bordered Box whose thumb glides between start, centre and end
 * through an animated BiasAlignment, with colours chosen from state and enabled. Neither control
 * keeps the selected value itself; callers own it and feed it back in. The NoTheme gallery
 * composables show every variant and are wrapped in LVAppDalteTiaTheme by the previews.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSwitch
import com.lanteren.android.daltetia.ui.theme.LVTokenProviderNotBindException
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Has no default value: reading it where no provider has bound an LVSwitches throws
 * LVTokenProviderNotBindException carrying the class's simple name. Because it is a static local,
 * changing the provided value recomposes the whole subtree under the provider.
 */
val LocalLVSwitches = staticCompositionLocalOf<LVSwitches> {
    throw LVTokenProviderNotBindException(LVSwitches::class.java.simpleName)
}

@Composable
fun LVSwitch(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean = false,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // The when is used as an expression, so it must cover every LVColorScheme value; adding a
    // scheme will not compile until a configuration is mapped here.
    val config = when (scheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.switches.primary
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.switches.primaryInvert
    }
    LVSwitchInternal(
        modifier = modifier,
        configurationSwitch = config,
        enabled = enabled,
        checked = checked,
        onCheckedChange = onCheckedChange
    )
}

@Composable
fun LVSwitchInternal(
    modifier: Modifier = Modifier,
    configurationSwitch: ConfigurationSwitch,
    enabled: Boolean = true,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    val haptic = LocalHapticFeedback.current
    // The caller's modifier comes first, then a fixed 52 by 32 dp size that matches LVSwitchLegal.
    // The semantics block is empty, so it adds a semantics node with no properties.
    val dalteTiaModifier = modifier
        .size(52.dp, 32.dp)
        .semantics { }

    // Only four colours are fixed rather than taken from the configuration: the checked border and
    // the unchecked track are transparent. Every disabled colour is shared between checked and
    // unchecked, so a disabled switch shows its value by thumb position, not by colour.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = configurationSwitch.checkedThumbColor,
        checkedTrackColor = configurationSwitch.checkedTrackColor,
        checkedBorderColor = Color.Transparent,
        uncheckedThumbColor = configurationSwitch.uncheckedThumbColor,
        uncheckedTrackColor = Color.Transparent,
        uncheckedBorderColor = configurationSwitch.uncheckedBorderColor,

        disabledCheckedThumbColor = configurationSwitch.disabledThumbColor,
        disabledCheckedTrackColor = configurationSwitch.disabledTrackColor,
        disabledCheckedBorderColor = configurationSwitch.disabledBorderColor,
        disabledUncheckedThumbColor = configurationSwitch.disabledThumbColor,
        disabledUncheckedTrackColor = configurationSwitch.disabledTrackColor,
        disabledUncheckedBorderColor = configurationSwitch.disabledBorderColor,
    )

    // Remembered with haptic and onCheckedChange as keys, so a new wrapper is built only when one
    // of them changes. A caller passing a fresh lambda on each recomposition gets a fresh wrapper
    // each time. The ToggleOn feedback plays for both on and off, before the caller is told.
    val onStateChange: (Boolean) -> Unit = remember(haptic, onCheckedChange) {
        {
            haptic.performHapticFeedback(HapticFeedbackType.ToggleOn)
            onCheckedChange(it)
            Unit
        }
    }

    // Controlled by the caller: the thumb moves only when the caller updates checked from inside
    // onCheckedChange.
    Switch(
        checked = checked,
        onCheckedChange = onStateChange,
        modifier = dalteTiaModifier,
        enabled = enabled,
        colors = switchColors
    )
}


@Composable
fun LVSwitchLegal(
    modifier: Modifier = Modifier,
    state: LVSwitchLegalState = LVSwitchLegalState.BLANK,
    enabled: Boolean = true,
    onStateChange: (LVSwitchLegalState) -> Unit = {}
) {
    val haptic = LocalHapticFeedback.current
    val roundedShape = LVAppDalteTiaTheme.shapes.radius40

    // Thumb sits at the end for accepted, at the start for denied, centred when blank
    val targetAlignment = when (state) {
        LVSwitchLegalState.ACCEPTED -> 1f
        LVSwitchLegalState.DENIED -> -1f
        LVSwitchLegalState.BLANK -> 0f
    }

    // The bias runs from -1 (start) to 1 (end); its animated value becomes the outer Box's
    // contentAlignment.
    val animatedAlignment by animateAlignmentAsState(targetAlignment)

    // Disabled overrides state for both border and thumb, which then share surfaceSubtle, so the
    // state shows only by thumb position. Example: enabled and DENIED gives an error border and an
    // error thumb at the start.
    val borderColor = if (!enabled) {
        LVAppDalteTiaTheme.colors.sem.surfaceSubtle
    } else {
        when (state) {
            LVSwitchLegalState.ACCEPTED -> LVAppDalteTiaTheme.colors.sem.success
            LVSwitchLegalState.DENIED -> LVAppDalteTiaTheme.colors.sem.error
            LVSwitchLegalState.BLANK -> LVAppDalteTiaTheme.colors.sem.borderIntense
        }
    }

    val thumbColor = if (!enabled) {
        LVAppDalteTiaTheme.colors.sem.surfaceSubtle
    } else {
        when (state) {
            LVSwitchLegalState.ACCEPTED -> LVAppDalteTiaTheme.colors.sem.success
            LVSwitchLegalState.DENIED -> LVAppDalteTiaTheme.colors.sem.error
            LVSwitchLegalState.BLANK -> LVAppDalteTiaTheme.colors.sem.contentSubtle
        }
    }

    // Remembered so the same source survives recomposition; together with indication = null it
    // means a tap draws no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Reports the state shown at tap time, not a next state, so any transition is left to the
    // caller. The state key rebuilds the lambda when the state changes; without it, the lambda
    // would keep reporting the state from the first composition.
    val onStateTriggered: () -> Unit = remember(haptic, onStateChange, state) {
        {
            haptic.performHapticFeedback(HapticFeedbackType.ToggleOn)
            onStateChange(state)
        }
    }
    // Clipping comes before the border and click, so the border and thumb are drawn inside the
    // rounded shape, and the whole 52 by 32 dp box takes taps.
    Box(
        modifier = modifier
            .size(52.dp, 32.dp)
            .clip(shape = roundedShape)
            .border(width = 2.dp, color = borderColor, shape = roundedShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onStateTriggered
            ),
        contentAlignment = animatedAlignment
    ) {
        // The thumb's layout box is 16 dp plus 8 dp padding on each side, 32 dp wide, leaving 52 -
        // 32 = 20 dp of travel. Bias -1 puts the dot at 8 to 24 dp, bias 0 at 18 to 34 dp (centred
        // on 26), and bias 1 at 28 to 44 dp.
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(16.dp)
                .background(
                    color = thumbColor,
                    shape = CircleShape
                )
        )
    }
}

/**
 * Animates the horizontal bias with animateFloatAsState's default spring and keeps the vertical
 * bias at 0, centred. Reading animation.value here makes this composable recompose on every frame,
 * and each frame's value builds a new state. Example: going from ACCEPTED to DENIED animates 1
 * down to -1, passing through the blank centre.
 */
@Composable
private fun animateAlignmentAsState(alignmentTarget: Float): State<BiasAlignment> {
    val animation = animateFloatAsState(alignmentTarget, label = "")

    return remember(animation.value) {
        mutableStateOf(BiasAlignment(animation.value, 0f))
    }
}

/**
 * Shows three rows, for enabled, checked and disabled. Each row pairs the DEFAULT scheme on the
 * column background with the INVERT scheme on the accent background.
 */
@Composable
fun LVSwitchNoTheme() {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("Switch Enabled", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)

            Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
                // Remembered inside each Box, so every sample switch keeps its own independent
                // value.
                var checked by remember { mutableStateOf(false) }
                LVSwitch(checked = checked, onCheckedChange = { checked = it })
            }
            Box(
                modifier = Modifier
                    .background(color = LVAppDalteTiaTheme.colors.sem.accent)
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                var checked by remember { mutableStateOf(false) }
                LVSwitch(checked = checked, onCheckedChange = { checked = it }, scheme = LVColorScheme.INVERT)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {

            Text("Switch Checked", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)

            Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
                var checked by remember { mutableStateOf(true) }
                LVSwitch(checked = checked, onCheckedChange = { checked = it })
            }
            Box(
                modifier = Modifier
                    .background(color = LVAppDalteTiaTheme.colors.sem.accent)
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                var checked by remember { mutableStateOf(true) }
                LVSwitch(checked = checked, onCheckedChange = { checked = it }, scheme = LVColorScheme.INVERT)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("Switch Disabled", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)

            Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
                // Disabled samples pass a fixed checked value and keep the default no-op callback.
                LVSwitch(checked = true, enabled = false)
            }
            Box(
                modifier = Modifier
                    .background(color = LVAppDalteTiaTheme.colors.sem.accent)
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                LVSwitch(checked = true, enabled = false, scheme = LVColorScheme.INVERT)
            }

        }
    }
}

/**
 * Shows LVSwitchLegal in its blank, denied, accepted and disabled forms, each interactive row
 * holding its own remembered state.
 */
@Composable
fun LVSwitchLegalNoTheme() {
    Column(
        modifier = Modifier
            .padding(10.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("Switch Legal Inactive", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)
            var state by remember { mutableStateOf(LVSwitchLegalState.BLANK) }
            LVSwitchLegal(modifier = Modifier, state = state, onStateChange = { state = it })
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("Switch Legal No", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)
            var state by remember { mutableStateOf(LVSwitchLegalState.DENIED) }
            LVSwitchLegal(modifier = Modifier, state = state, enabled= true, onStateChange = { state = it })
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("Switch Legal Yes", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)
            var state by remember { mutableStateOf(LVSwitchLegalState.ACCEPTED) }
            LVSwitchLegal(modifier = Modifier, state = state, enabled= true, onStateChange = { state = it })

        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text("Switch Legal Disabled", modifier = Modifier.weight(1f), style = LVAppDalteTiaTheme.typography.labelMRegular)
            // Uses the default BLANK state, so the thumb is centred and both border and thumb take
            // the disabled surfaceSubtle colour.
            LVSwitchLegal(modifier = Modifier, enabled = false)
        }
    }
}

/**
 * Each preview wraps its content in the theme, because the component reads switch configurations,
 * shapes and colours from LVAppDalteTiaTheme.
 */
@Preview
@Composable
private fun LvSwitchPreviewDefaultTheme() {
    LVAppDalteTiaTheme {
        LVSwitchNoTheme()
    }
}

@Preview
@Composable
private fun LVPrivacySwitchPreviewDefaultTheme() {
    LVAppDalteTiaTheme {
        LVSwitchLegalNoTheme()
    }
}
