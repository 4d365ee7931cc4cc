/*
 * Composable that attaches a ScreenshotObserver to the hosting activity's lifecycle so the given
 * callback runs when a screenshot is detected.
 */
package com.lanteren.android.presentation.lifecycle.observer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.extensions.findActivity

@Composable
fun ScreenshotListener(onScreenshotDetected: () -> Unit) {
    val context = LocalContext.current
    // If no activity is found from the context, nothing is registered.
    val activity = remember { context.findActivity() } ?: return
    val screenshotObserver = remember {
        ScreenshotObserver(activity, onScreenshotDetected)
    }
    // Keyed on the activity; disposal removes the observer so it does not outlive the composition.
    DisposableEffect(activity) {
        activity.lifecycle.addObserver(screenshotObserver)
        onDispose {
            activity.lifecycle.removeObserver(screenshotObserver)
        }
    }
}
