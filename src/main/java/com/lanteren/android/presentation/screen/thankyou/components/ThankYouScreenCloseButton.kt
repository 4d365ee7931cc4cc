/*
 * Builds the close icon button as a content lambda that stays hidden until contentVisible becomes
 * true, then fades it in over 1000 ms; only the enter transition is customized.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun ThankYouScreenCloseButton(
    contentVisible: MutableState<Boolean>,
    onClick: () -> Unit
): @Composable () -> Unit = {
    AnimatedVisibility(
        visible = contentVisible.value,
        enter = fadeIn(animationSpec = tween(durationMillis = 1000))
    ) {
        // The click goes straight to the caller's onClick; the button changes no visibility state
        // itself.
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
