/*
 * Drives the try-on renderer for dual mode from the current view state. State.value is read again
 * at each check and inside the completion lambda, so the announcement uses the latest state.
 * Rendering goes through the activity's applyProduct and clearEffect.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import kotlinx.coroutines.CoroutineScope

// In dual mode, applies the pending dual effect or clears the selected product's effect.
internal suspend fun ApplyDualEffect(
    activity: BeautyVtoActivity,
    state: State<BeautyVtoViewState>,
    coroutineScope: CoroutineScope,
) {
    // Outside dual mode this function does nothing.
    if (state.value.beautyVtoMode == BeautyVtoMode.DUAL) {
        if (state.value.dualEffectToApply != null) {
            val dualEffectToApply = state.value.dualEffectToApply
            if (dualEffectToApply != null) {
                // The name is read when the apply completes; if there is no current dual product
                // or color, an empty string is announced.
                activity.applyProduct(coroutineScope, dualEffectToApply) { activity.announceViewUpdated(state.value.currentDualProduct?.color?.name.orEmpty()) }
                return
            }
            return
        }
        // This runs only when no dual effect is pending, and does nothing if the selected product
        // or its type is null.
        state.value.selectedTryOnProduct?.type?.let { activity.clearEffect(it) {} }
    }
}
