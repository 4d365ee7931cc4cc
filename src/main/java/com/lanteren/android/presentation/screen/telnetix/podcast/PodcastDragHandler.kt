/*
 * Turns a drag gesture into a player expansion: on an upward drag it expands the player once,
 * animates the shared offset back to zero in the given scope and reports a UI change, and it
 * consumes every drag event it receives.
 */
package com.lanteren.android.presentation.screen.telnetix.podcast

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PodcastDragHandler(
    val onExpand: () -> Unit,
    val scope: CoroutineScope,
    val onEvent: (AudioPlayerEvent) -> Unit,
    val isExpanded: MutableState<Boolean>,
    val offsetAnimatable: Animatable<Float, *>,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Only an upward drag expands the player
        if (dragAmount.y < 0) {
            // The flag makes onExpand run only on the first upward event while isExpanded stays
            // true; later upward events still reset the offset and send the event.
            if (!isExpanded.value) {
                onExpand()
                isExpanded.value = true
            }
            // animateTo suspends, so it runs in a launched coroutine and invoke returns at once.
            scope.launch {
                offsetAnimatable.animateTo(0f)
            }
            onEvent(AudioPlayerEvent.PlayerUiChange)
        }
        // Downward drags are consumed too, although nothing else happens for them.
        change.consume()
    }
}
