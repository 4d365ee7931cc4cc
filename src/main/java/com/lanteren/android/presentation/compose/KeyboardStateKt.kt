/*
 * Exposes a KeyboardState as Compose State that starts Closed and is updated by a per-view
 * handler, which is built and torn down through a DisposableEffect keyed on the current view.
 */
package com.lanteren.android.presentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.lanteren.android.presentation.screen.onboarding.ActivityResultHandler

@Composable
fun keyboardAsState(): State<KeyboardState> {
    // Remembered so the handler and every reader share one holder across recompositions.
    val keyboardState = remember { mutableStateOf(KeyboardState.Closed) }
    val view = LocalView.current

    // The effect observes the view's layout and updates the keyboard state until disposed
    val effect = remember(view) { ActivityResultHandler(10, view, keyboardState) }
    // Keyed on the same view as the remember above, so a new view disposes the old result first;
    // the cast throws ClassCastException if the handler's result is not a DisposableEffectResult.
    DisposableEffect(view) { effect(this) as DisposableEffectResult }

    return keyboardState
}
