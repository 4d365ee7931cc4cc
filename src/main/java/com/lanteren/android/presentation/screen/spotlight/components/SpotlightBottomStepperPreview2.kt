/*
 * Previews SpotlightBottomStepper with a total of 99 and a step counter held in remembered state,
 * starting at zero.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun SpotlightBottomStepperPreview2() {
    val stepTotal = remember { 99 }
    var step by remember { mutableStateOf(0) }

    // The second-to-last lambda sets step to whatever value it receives; the last one adds 1 per
    // call, stopping once step reaches 99.
    SpotlightBottomStepper(
        Modifier.fillMaxWidth(),
        true,
        {},
        stepTotal,
        step,
        "01",
        null,
        { step = it },
        { if (step < stepTotal) step += 1 },
    )
}
