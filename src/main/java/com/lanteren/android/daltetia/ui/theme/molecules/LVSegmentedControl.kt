/*
 * Renders a pill-shaped segmented control: a row of equal-width labels with a highlight box that
 * slides behind the selected one. makeSegmentedControlsConfiguration builds a default and an
 * inverted configuration from theme colors, and LVSegmentedControl picks one of them by scheme
 * before delegating to the internal composable. The current segment reports its measured size,
 * which sets both the highlight's size and its x-offset (width times index). The offset is
 * animated, and onSelect fires when that animation finishes. Taps call state.select, while
 * horizontal swipes across the padded component step the index through tryIncrementIndex and
 * tryDecrementIndex.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.util.invertAccentColor

import com.lanteren.android.daltetia.ui.common.horizontalSwipeDetector
import com.lanteren.android.daltetia.ui.common.pxToDp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

// Added to the measured component size to widen the swipe detection area
private val extraSize = IntSize(50, 50)

/**
 * Has no default value, so reading it without a provider throws "No LVSegmentedControls provided".
 */
val LocalLVSegmentedControls: ProvidableCompositionLocal<LVSegmentedControls> =
    staticCompositionLocalOf { error("No LVSegmentedControls provided") }

@Composable
fun makeSegmentedControlsConfiguration(): LVSegmentedControls {
    val defaultConfiguration = SegmentedControlConfiguration(
        SegmentedControlConfiguration.ItemConfiguration(
            LVAppDalteTiaTheme.surfaceExtraLightColor(),
            LVAppDalteTiaTheme.accentColor()
        ),
        SegmentedControlConfiguration.ItemConfiguration(
            LVAppDalteTiaTheme.colors.sem.surfaceLight,
            LVAppDalteTiaTheme.accentColor()
                .copy(alpha = LVAppDalteTiaTheme.opacity.opacity75)
        ),
        CircleShape,
        PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        PaddingValues(4.dp)
    )
    // The inverted variant copies the default and replaces only its first two properties, the item
    // configurations, so shape and paddings stay the same in both schemes.
    return LVSegmentedControls(
        defaultConfiguration,
        defaultConfiguration.copy(
            SegmentedControlConfiguration.ItemConfiguration(
                LVAppDalteTiaTheme.colors.sem.invertSurfaceSubtle,
                LVAppDalteTiaTheme.invertAccentColor()
            ),
            SegmentedControlConfiguration.ItemConfiguration(
                LVAppDalteTiaTheme.colors.sem.invertSurfaceLight,
                LVAppDalteTiaTheme.invertAccentColor()
                    .copy(alpha = LVAppDalteTiaTheme.opacity.opacity75)
            )
        )
    )
}

/**
 * Saved with SegmentedControlState.Saver, so the state survives configuration changes; a change to
 * labels or key discards it and builds a new state starting at initialIndex.
 */
@Composable
fun rememberSegmentedControlState(
    labels: List<String>,
    initialIndex: Int = 0,
    key: Any? = null
): SegmentedControlState =
    rememberSaveable(labels, key, saver = SegmentedControlState.Saver) {
        SegmentedControlState(labels, initialIndex)
    }

@Composable
fun LVSegmentedControl(
    modifier: Modifier = Modifier,
    state: SegmentedControlState,
    enabled: Boolean = true,
    scheme : LVColorScheme = LVColorScheme.DEFAULT,
    onSelect: () -> Unit = {}
) {
    val segmentedConfig = when(scheme) {
        // Exhaustive over the two schemes, so adding an LVColorScheme value breaks compilation
        // here until it is mapped.
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.segmentedControls.default
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.segmentedControls.invert
    }
    LVSegmentedControlInternal(modifier, state, enabled, segmentedConfig, onSelect)
}

@Composable
private fun LVSegmentedControlInternal(
    modifier: Modifier = Modifier,
    state: SegmentedControlState,
    enabled: Boolean,
    configuration: SegmentedControlConfiguration,
    onSelect: () -> Unit
) {

    val haptic = LocalHapticFeedback.current
    // Stays null until the selected segment is first measured, so the highlight is not drawn on
    // the very first frame.
    val selectedSegmentSizePx: MutableState<IntSize?> = remember { mutableStateOf(null) }
    val componentSize: MutableState<IntSize> = remember {
        mutableStateOf(
            IntSize(
                0,
                0
            )
        )
    }


    // Example: a 300x48 px component is passed to the swipe detector as 350x98; before the first
    // measurement it is just 50x50.
    val adjustedSize = IntSize(
        componentSize.value.width + extraSize.width,
        componentSize.value.height + extraSize.height
    )

    // Clip comes before background so the fill follows the shape, and padding comes after it so
    // the padding stays inside the colored area; the swipe detector and onSizeChanged sit after
    // padding and see the inner size.
    Box(
        modifier = modifier
            .clip(configuration.radius)
            .background(configuration.unselected.backgroundColor)
            .padding(configuration.componentPadding)
            .horizontalSwipeDetector(
                enabled,
                adjustedSize,
                { state.tryIncrementIndex() },
                { state.tryDecrementIndex() })
            .onSizeChanged {
                    // Writing this state recomposes the control so adjustedSize follows the new
                    // measurement.
                    size -> componentSize.value = size
            },
    )
    {
        selectedSegmentSizePx.value?.let {
            val currentIndex = state.currentIndex
            // Every segment has the same width thanks to weight(1F), so the offset is width times
            // index; for example, 100 px segments at index 2 give 200 px.
            val adjustedOffset = it.width * currentIndex

            // The finishedListener calls onSelect when the slide reaches its target, not at the
            // moment of the tap or swipe.
            val indexAnimOffset by animateIntAsState(
                targetValue = adjustedOffset,
                label = "offset",
                finishedListener = { onSelect() }
            )

            Box(
                Modifier
                    .offset {
                        // The lambda form of offset reads the animated value during placement, so
                        // each animation frame moves the box without recomposing it.
                        IntOffset(indexAnimOffset, 0)
                    }
                    .width(pxToDp(it.width))
                    .height(pxToDp(it.height))
                    .clip(configuration.radius)
                    .background(configuration.selected.backgroundColor)
            )
        }


        // Declared after the highlight, so the Box draws the labels on top of it.
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {
            // Each label is clickable only while enabled and not already selected; passing null
            // for indication removes the ripple.
            state.labels.forEachIndexed { index, item ->
                Box(
                    Modifier
                        .weight(1F)
                        .clip(configuration.radius)
                        // This onSizeChanged marks the active index so we can use it
                        // to dynamically set the selector size and position
                        .then(
                            if(state.currentIndex == index){
                                // Only the current segment attaches this listener, and when the
                                // index moves, the newly selected segment reports its size
                                // instead.
                                Modifier.onSizeChanged {
                                        size -> selectedSegmentSizePx.value = size
                                }
                            }else{
                                Modifier
                            }
                        )

                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = state.currentIndex != index && enabled,
                            onClick = { state.select(index) }
                        )
                        .padding(configuration.itemPadding)
                )
                {
                    // The selected label uses the medium-weight style with the selected text
                    // color, and the others use the regular style with the unselected color.
                    val itemTextStyle = if(state.currentIndex == index) {
                        LVAppDalteTiaTheme.typography.labelXSMedium.copy(
                            color = configuration.selected.textColor
                        )
                    }else{
                        LVAppDalteTiaTheme.typography.labelXSRegular.copy(
                            color = configuration.unselected.textColor
                        )
                    }
                    // Long labels are cut to one line with an ellipsis rather than widening their
                    // segment.
                    BasicText(
                        text = item,
                        modifier = Modifier.align(alignment = Alignment.Center),
                        style = itemTextStyle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Wrapped in LVAppDalteTiaTheme because the control reads its configuration, colors and typography
 * through that theme.
 */
@Preview
@Composable
private fun LVSegmentedControlPreview() {
    LVAppDalteTiaTheme {
        LVSegmentedControl(state = rememberSegmentedControlState(listOf("Day", "Week", "Month")))
    }
}
