/*
 * Previews SpotlightBottomStepper with a total of one, keeping the current step in local Compose
 * state that the passed lambdas update.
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
private fun SpotlightBottomStepperPreview1() {
    val stepTotal = remember { 1 }
    var step by remember { mutableStateOf(0) }

    // The final lambda increments only while step < stepTotal, so from 0 one call reaches 1 and
    // later calls leave it there.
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
