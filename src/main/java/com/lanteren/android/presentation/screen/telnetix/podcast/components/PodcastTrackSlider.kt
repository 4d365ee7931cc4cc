/*
 * Draws a thumbless Material 3 slider over 0..maxValue whose track height springs between two
 * sizes depending on enabled, and reports through onShouldIncreaseSizeChange whether the user is
 * touching or dragging it. A pointerInput modifier sets a shared pressed flag on first touch, and
 * a coroutine watches for all pointers lifting. A LaunchedEffect keyed on drag, press and enabled
 * turns these flags into the callback. Position and range come entirely from the caller.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Disabled sliders use the 6.dp track and enabled ones the 12.dp track, so enabling roughly
 * doubles the visible bar thickness.
 */
private val InactiveTrackHeight = 6.dp
private val ActiveTrackHeight = 12.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastTrackSlider(
    modifier: Modifier = Modifier,
    value: Float,
    maxValue: Float,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    onShouldIncreaseSizeChange: (Boolean) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // A damping ratio below 1 lets the height overshoot slightly before settling when enabled
    // flips.
    val trackHeight by
        animateDpAsState(
            targetValue = if (enabled) ActiveTrackHeight else InactiveTrackHeight,
            animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
            label = "trackHeight",
        )
    val isDragged by interactionSource.collectIsDraggedAsState()
    // Filled from raw pointer events rather than the slider's interaction source, so a touch
    // counts even when no drag is reported.
    val isPressed = remember { mutableStateOf(value = false) }
    val coroutineScope = rememberCoroutineScope()

    // Any key change restarts the effect and cancels a pending delay. If a finger lifts and
    // presses again within 100 ms, the 200 ms wait is cancelled and only true is sent. When
    // disabled and untouched, nothing is sent.
    LaunchedEffect(isDragged, isPressed.value, enabled) {
        if (isDragged || isPressed.value) {
            onShouldIncreaseSizeChange(true)
        } else if (enabled) {
            delay(200)
            onShouldIncreaseSizeChange(false)
        }
    }

    Slider(
        modifier =
            modifier.pointerInput(Unit) {
                awaitEachGesture {
                    // The Initial pass sees the down before the Slider's own gesture handling, and
                    // the down is not consumed, so seeking still works.
                    awaitFirstDown(pass = PointerEventPass.Initial)
                    isPressed.value = true
                    try {
                        // The release wait runs on the composition-bound scope, so it is cancelled
                        // if the slider leaves composition.
                        coroutineScope.launch {
                            awaitPointerEventScope {
                                // Wait until every pointer has been released
                                do {
                                    val event = awaitPointerEvent()
                                } while (event.changes.any { it.pressed })
                                isPressed.value = false
                            }
                        }
                    } finally {
                        isPressed.value = false
                    }
                }
            },
        value = value,
        onValueChange = onValueChange,
        onValueChangeFinished = onValueChangeFinished,
        interactionSource = interactionSource,
        valueRange = 0f..maxValue,
        thumb = {},
        track = { sliderState ->
            SliderDefaults.Track(
                sliderState = sliderState,
                modifier =
                    Modifier.height(trackHeight)
                        .clip(LVAppDalteTiaTheme.shapes.radius16),
                colors =
                    SliderDefaults.colors(
                        activeTrackColor = LVAppDalteTiaTheme.invertContentIntenseColor(),
                        inactiveTrackColor = LVAppDalteTiaTheme.colors.sem.invertSurfaceIntense,
                    ),
                drawStopIndicator = {},
                thumbTrackGapSize = 0.dp,
                trackInsideCornerSize = 0.dp,
            )
        },
    )
}

@Preview
@Composable
private fun PodcastTrackSliderPreview() {
    LVAppDalteTiaTheme {
        // With 45 of 75, the active track fills 60% of the width.
        PodcastTrackSlider(
            value = 45f,
            maxValue = 75f,
            enabled = true,
            onValueChange = {},
            onValueChangeFinished = {},
            onShouldIncreaseSizeChange = {},
        )
    }
}
