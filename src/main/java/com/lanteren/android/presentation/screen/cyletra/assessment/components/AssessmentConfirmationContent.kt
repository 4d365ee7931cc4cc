/*
 * Wraps AssessmentConfirmationComponent as a callable object that a navigation destination can
 * invoke with its AnimatedContentScope and NavBackStackEntry. The constructor captures the view
 * state, the callbacks and a shared price MutableState. On each invoke it reads the current price,
 * builds an email callback bound to the loaded assessment, and hands all of these to the
 * component.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel

public class AssessmentConfirmationContent(
    private val viewState: AssessmentViewState,
    private val onConfirm: () -> Unit,
    private val onEmailButtonClicked: (CareServiceTransactionIdUiModel?) -> Unit,
    private val onCallButtonClicked: () -> Unit,
    private val onTrackContactAnExpert: () -> Unit,
    private val priceState: MutableState<String>,
) {
    /**
     * The email wrapper is recreated only when the callback or the view state instance changes.
     * Whatever id the component passes in is dropped in favour of
     * viewState.assessment?.transactionId, which is null when no assessment is loaded.
     */
    @Composable
    public operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Always reports the transaction id of the current assessment.
        val customOnEmailButtonClicked =
            remember(onEmailButtonClicked, viewState) {
                { ignored: CareServiceTransactionIdUiModel? ->
                    onEmailButtonClicked(
                        viewState.assessment?.transactionId,
                    )
                }
            }
        // priceState.value is read during composition, so a new string written to that shared
        // state recomposes this content with it.
        AssessmentConfirmationComponent(
            viewState = viewState,
            price = priceState.value,
            onConfirm = onConfirm,
            onEmailButtonClicked = customOnEmailButtonClicked,
            onCallButtonClicked = onCallButtonClicked,
            onTrackContactAnExpert = onTrackContactAnExpert,
        )
    }
}
