/*
 * Renders SpotlightBottomStepper with stepTotal 1 and step starting at 0, both kept across
 * recompositions by remember.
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
private fun SpotlightBottomStepperPreview3() {
    val stepTotal = remember { 1 }
    // Because step is a mutableStateOf, each write triggers recomposition, so the stepper redraws
    // with the new value passed in.
    var step by remember { mutableStateOf(0) }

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
