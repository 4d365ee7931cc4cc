/*
 * Adapts AssessmentFormComponent into an object invoked with an AnimatedContentScope and
 * NavBackStackEntry, so the form can be hosted as a navigation destination. The constructor
 * carries the view state, the coroutine scope and the form callbacks. On each invoke it reads the
 * shared price state and swaps in an email callback bound to the current assessment. It forwards
 * the scope and the remaining callbacks unchanged.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import kotlinx.coroutines.CoroutineScope

public class AssessmentFormContent(
    private val viewState: AssessmentViewState,
    private val scope: CoroutineScope,
    private val onStepSelected: (Step) -> Unit,
    private val onFieldChange: (String) -> Unit,
    private val onPhotoClick: (String) -> Unit,
    private val onDateSelected: (String) -> Unit,
    private val onSelectionChange: (Step) -> Unit,
    private val onSubmit: () -> Unit,
    private val onEmailButtonClicked: (CareServiceTransactionIdUiModel?) -> Unit,
    private val onRetry: () -> Unit,
    private val onPrevious: () -> Unit,
    private val onNavigateBack: () -> Unit,
    private val priceState: MutableState<String>,
) {
    /**
     * The email wrapper below is remembered against both the callback and the view state, so a new
     * view state instance yields a fresh lambda. It sends null when viewState.assessment is null,
     * whatever id the form supplies.
     */
    @Composable
    public operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading the MutableState inside the composable ties recomposition to it: when the owning
        // screen writes a new formatted price, this form recomposes with the new string.
        val price = priceState.value
        // Always reports the transaction id of the current assessment.
        val customOnEmailButtonClicked =
            remember(onEmailButtonClicked, viewState) {
                { ignored: CareServiceTransactionIdUiModel? ->
                    onEmailButtonClicked(
                        viewState.assessment?.transactionId,
                    )
                }
            }
        AssessmentFormComponent(
            viewState = viewState,
            price = price,
            scope = scope,
            onStepSelected = onStepSelected,
            onFieldChange = onFieldChange,
            onPhotoClick = onPhotoClick,
            onDateSelected = onDateSelected,
            onSelectionChange = onSelectionChange,
            onSubmit = onSubmit,
            onEmailButtonClicked = customOnEmailButtonClicked,
            onRetry = onRetry,
            onPrevious = onPrevious,
            onNavigateBack = onNavigateBack,
        )
    }
}
