package com.lanteren.android.presentation.extensions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Takes every tap on this element without acting on it, so the content drawn below it cannot be
 * clicked (e.g. under a loading overlay).
 */
fun Modifier.consumeClicks(): Modifier = pointerInput(Unit) { detectTapGestures { } }
