/*
 * Reacts to where a swipe settled: a row dragged to End while not revealed is dismissed, and one
 * back at Start while revealed is snapped.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

import androidx.compose.foundation.gestures.AnchoredDraggableState

internal class NotificationItemSettle(
    private val dragState: AnchoredDraggableState<DragAnchors>,
    private val isRevealed: Boolean,
    private val onSwipeDismiss: () -> Unit,
    private val onSwipeSnap: () -> Unit
) {

    suspend operator fun invoke() {
        // Any other pairing, such as End while already revealed, does nothing.
        if (dragState.currentValue == DragAnchors.End && !isRevealed) {
            onSwipeDismiss()
        } else if (dragState.currentValue == DragAnchors.Start && isRevealed) {
            onSwipeSnap()
        }
    }
}
