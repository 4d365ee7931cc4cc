/*
 * Previews SpotlightBottomStepper with 99 total steps, a step counter starting at zero, and a
 * fixed "01" string argument.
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
private fun SpotlightBottomStepperPreview4() {
    val stepTotal = remember { 99 }
    var step by remember { mutableStateOf(0) }

    // Advancing from 0 with the last lambda takes 99 calls to reach stepTotal; the step <
    // stepTotal check then blocks a hundredth.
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
