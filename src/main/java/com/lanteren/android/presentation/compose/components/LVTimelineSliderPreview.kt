/*
 * Previews the timeline component centred on a full-screen black box, with a button and a slider
 * stacked at the top centre to drive it. A remembered slider state is turned into an inverted
 * progress value that draws the track line, and a remembered step index, raised by the button,
 * sets which timeline index is shown.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
@PreviewLightDark
private fun LVTimelineSliderPreview() {
    val sliderState = remember {
        SliderState(
            valueRange = 0f..1f,
        )
    }
    // Inverting the slider makes the progress fall as the thumb moves right: a slider value of
    // 0.25 gives progress 0.75, and 0 gives a full 1.
    val currentProgress = 1f - sliderState.value

    // Starts at step 4 of 6. Each button press adds one with no upper bound here, so two presses
    // bring it to 6, equal to stepCount.
    var currentStepIndex by remember { mutableIntStateOf(4) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        LVTimeline(
            modifier = Modifier.height(200.dp),
            height = 152.dp,
            index = currentStepIndex,
            stepCount = 6,
        ) { _, _, _ ->
            TrackLineFull(progress = currentProgress)
        }
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(LVAppDalteTiaTheme.spacings.spacing40),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Button(onClick = { currentStepIndex++ }) {
            }
            Slider(
                state = sliderState
            )
        }
    }
}
