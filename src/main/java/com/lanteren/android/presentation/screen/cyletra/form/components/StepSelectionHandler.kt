/*
 * Wraps a step-selection callback so that choosing a step also scrolls the list. It reports the
 * step first, then starts a coroutine in the given scope to scroll the list.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.lazy.LazyListState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class StepSelectionHandler(
    private val onStepSelected: (Step) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val stepType: Int
) : (Step) -> Unit {
    override fun invoke(step: Step) {
        // A `stepType` of 0 scrolls to the step section. Any other value, such as 1 or -1, scrolls
        // to the photo section.
        when (stepType) {
            0 -> {
                onStepSelected(step)
                // The scroll is launched, not awaited, so `invoke` returns before the list
                // finishes moving.
                coroutineScope.launch {
                    listState.scrollToStepSection()
                }
            }
            else -> {
                onStepSelected(step)
                coroutineScope.launch {
                    listState.scrollToPhotoSection()
                }
            }
        }
    }
}
