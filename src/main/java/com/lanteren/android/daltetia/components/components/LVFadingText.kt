/*
 * Cross-fades text when its content changes: a remembered copy is drawn at an animated alpha, and
 * an effect keyed on the incoming text fades out, swaps the copy, then fades back in, each phase
 * lasting durationMillis.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

@Composable
fun LVFadingText(modifier: Modifier = Modifier,
                 text: String,
                 textStyle: TextStyle,
                 color: Color,
                 textAlign: TextAlign? = null,
                 durationMillis: Int) {
    val staticText = remember { mutableStateOf(text) }
    // Starts opaque, so on first composition the text matches and the effect only animates 1 to 1.
    val alpha = remember { Animatable(1F) }

    // Fade out, swap in the new text, then fade back in
    LaunchedEffect(text) {
        // A new text cancels the running effect and restarts it, so text changed A to B and back
        // to A mid-fade lands here.
        if (text == staticText.value) {
            // Brings back any alpha lost to an interrupted fade-out
            alpha.animateTo(targetValue = 1F, animationSpec = tween(durationMillis = durationMillis))
            return@LaunchedEffect
        }
        alpha.animateTo(targetValue = 0F, animationSpec = tween(durationMillis = durationMillis))
        // Swapping only at zero alpha hides the jump between old and new text.
        staticText.value = text
        alpha.animateTo(targetValue = 1F, animationSpec = tween(durationMillis = durationMillis))
    }

    Text(
        text = staticText.value,
        modifier = modifier.alpha(alpha.value),
        color = color,
        textAlign = textAlign,
        style = textStyle
    )
}
