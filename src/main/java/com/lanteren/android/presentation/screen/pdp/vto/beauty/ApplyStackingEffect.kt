/*
 * Keeps the renderer in step with stacking mode. It uses storedStackingType, the stacking type
 * saved when a product was selected, to know what to remove after leaving stacking mode. In
 * stacking mode, a product with looks gets a look and any other product gets a single effect.
 * Steps that must follow a clear run inside that clear's completion lambda, so the apply starts
 * only after the clear has succeeded.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.renvivel.perfectlib.LookSetting
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope

// Outside stacking mode clears the stored stacking effect; in it, applies the stacking look or effect.
internal suspend fun ApplyStackingEffect(
    activity: BeautyVtoActivity,
    state: State<BeautyVtoViewState>,
    storedStackingType: MutableState<BeautyProductTypeUiModel?>,
    coroutineScope: CoroutineScope,
    context: Context,
) {
    // When not stacking, the earlier stacking effect is undone, because it would otherwise stay
    // rendered.
    if (state.value.beautyVtoMode != BeautyVtoMode.STACKING) {
        // Eyeshadow stacking is removed with clearPerfectEffects instead of a clear by type.
        if (storedStackingType.value == BeautyProductTypeUiModel.EYESHADOW) {
            activity.clearPerfectEffects {}
        } else {
            // A null stored type means nothing to clear.
            storedStackingType.value?.let { activity.clearEffect(it) {} }
        }
    } else if (state.value.selectedStackingTryOnProduct?.looks.isNotNullOrEmpty()) {
        val stackingLookToApply = state.value.stackingLookToApply
        // With no pending look, nothing happens in this branch.
        if (stackingLookToApply != null) {
            val selectedTryOnProduct = state.value.selectedTryOnProduct
            selectedTryOnProduct?.type?.let { type ->
                activity.clearEffect(type) {
                    // The look is applied only after clearEffect on the selected product's type
                    // succeeds. If the selected product or its type is null, neither the clear nor
                    // the look happens.
                    activity.applyLook(coroutineScope, LookSetting.create(stackingLookToApply.guid)) {
                        activity.announceViewUpdated(state.value.selectedStackingTryOnProduct?.color?.name.orEmpty())
                    }
                }
            }
        }
    } else {
        val stackingEffectToApply = state.value.stackingEffectToApply
        if (stackingEffectToApply != null) {
            if (storedStackingType.value == BeautyProductTypeUiModel.EYESHADOW) {
                // For eyeshadow, the apply waits until clearPerfectEffects completes. The return
                // skips the announcement, so this path announces nothing.
                activity.clearPerfectEffects { activity.applyProduct(coroutineScope, stackingEffectToApply) {} }
                return
            }
            // The announcement below is made right after the apply is requested, not when it
            // completes.
            activity.applyProduct(coroutineScope, stackingEffectToApply) {}
            val selectedStackingTryOnProduct = state.value.selectedStackingTryOnProduct
            val name = selectedStackingTryOnProduct?.color?.name
            activity.announceViewUpdated(name ?: "")
        }
    }
}
