/*
 * Forwards a selected step to onStepSelected, then launches a coroutine in scope that calls one
 * LazyListState extension, the one chosen by mode. The callback runs directly in invoke; the
 * extension call runs in the launched coroutine, so invoke returns without waiting for it.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.foundation.lazy.LazyListState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Modes 0, 1 and 2 use the AssessmentFormBff extensions, and modes 3 and 4 use the AssessmentForm
 * ones. Any other value, negative ones included, falls to the else branch and
 * AssessmentFormSelectFourthItem.
 */
class StepSelectionHandler(
    private val onStepSelected: (step: Step) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val mode: Int,
) : (step: Any?) -> Unit {
    /**
     * Each branch casts step to Step before anything else, so a null or non-Step argument throws
     * ClassCastException and neither the callback nor the launch runs.
     */
    override fun invoke(step: Any?) {
        when (mode) {
                    0 -> {
                        onStepSelected(step as Step)
                        scope.launch {
                            listState.AssessmentFormBffSelectThirdItem()
                        }
                    }
                    1 -> {
                        onStepSelected(step as Step)
                        scope.launch {
                            listState.AssessmentFormBffSelectSecondItem()
                        }
                    }
                    2 -> {
                        onStepSelected(step as Step)
                        scope.launch {
                            listState.AssessmentFormBffSelectFifthItem()
                        }
                    }
                    3 -> {
                        onStepSelected(step as Step)
                        scope.launch {
                            listState.AssessmentFormSelectFirstItem()
                        }
                    }
                    4 -> {
                        onStepSelected(step as Step)
                        scope.launch {
                            listState.AssessmentFormSelectSecondItem()
                        }
                    }
                    else -> {
                        onStepSelected(step as Step)
                        scope.launch {
                            listState.AssessmentFormSelectFourthItem()
                        }
                    }
        }
    }

}
