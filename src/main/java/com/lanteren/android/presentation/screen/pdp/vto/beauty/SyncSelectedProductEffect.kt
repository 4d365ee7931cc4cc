/*
 * Runs when the selected product changes. It first records the product's stacking type in
 * storedStackingType, which ApplyStackingEffect later uses to clear that product's stacking
 * effect. It then picks exactly one of three branches: clear everything, apply a look, or clear
 * and reapply a simple effect.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.renvivel.perfectlib.LookSetting
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.foundation.model.domain.extensions.isNotNullOrEmpty
import kotlinx.coroutines.CoroutineScope

// Reacts to a new selected product: clears everything, applies its look, or reapplies its effects.
internal suspend fun SyncSelectedProductEffect(
    activity: BeautyVtoActivity,
    state: State<BeautyVtoViewState>,
    storedStackingType: MutableState<BeautyProductTypeUiModel?>,
    coroutineScope: CoroutineScope,
) {
    // This is set before any branch, and to null when nothing is selected.
    storedStackingType.value = state.value.selectedTryOnProduct?.stackingType
    if (state.value.selectedTryOnProduct?.type == BeautyProductTypeUiModel.NONE) {
        // A product of type NONE means no try-on, so every effect is cleared.
        activity.clearAll(BeautyVtoSkinSmoothAction(activity))
    } else if (state.value.selectedTryOnProduct?.looks.isNotNullOrEmpty()) {
        val lookToApply = state.value.lookToApply
        if (lookToApply != null) {
            // Unlike the simple-effect branch, the look is applied without clearing perfect
            // effects first.
            activity.applyLook(coroutineScope, LookSetting.create(lookToApply.guid)) { activity.announceViewUpdated(state.value.selectedTryOnProduct?.color?.name.orEmpty()) }
        }
    } else {
        // The simple effect is applied only after the clear succeeds. If simpleEffectToApply is
        // null, the effects are only cleared.
        activity.clearPerfectEffects {
            state.value.simpleEffectToApply?.let { effect ->
                activity.applyProduct(coroutineScope, effect) { activity.announceViewUpdated(state.value.selectedTryOnProduct?.color?.name.orEmpty()) }
            }
        }
    }
}
