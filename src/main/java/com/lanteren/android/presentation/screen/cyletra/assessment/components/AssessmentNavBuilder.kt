package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import kotlinx.coroutines.CoroutineScope

/**
 * Registers the form and confirmation destinations on a NavGraphBuilder, with both sharing the
 * same viewState and formState.
 */
class AssessmentNavBuilder(
    private val viewState: AssessmentViewState,
    private val scope: CoroutineScope,
    private val onStepSelected: Function1<*, *>,
    private val onFieldChange: Function1<*, *>,
    private val onPhotoClick: Function1<*, *>,
    private val onDateSelected: Function1<*, *>,
    private val onNavigateBack: Function1<*, *>,
    private val onSubmit: Function0<*>,
    private val onSelectionChange: Function1<*, *>,
    private val onRetry: Function0<*>,
    private val onNext: Function0<*>,
    private val onPrevious: Function0<*>,
    private val formState: MutableState<*>,
    private val onConfirm: Function0<*>,
    private val onDismiss: Function0<*>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(it: NavGraphBuilder) {
        // The two destinations are keyed by route type. Registering either route twice on one
        // graph would give duplicate destinations.
        it.composable<AssessmentRoutes.Form> {
            AssessmentFormRoute(state = viewState, scope = scope, onStepSelected = onStepSelected, onFieldChange = onFieldChange, onPhotoClick = onPhotoClick, onDateSelected = onDateSelected, onNavigateBack = onNavigateBack, onSubmit = onSubmit, onSelectionChange = onSelectionChange, onRetry = onRetry, onNext = onNext, onPrevious = onPrevious, formState = formState)
                                }
        // Because formState is shared, values set on the form screen are still there when the
        // confirmation screen reads them.
        it.composable<AssessmentRoutes.Confirmation> {
            AssessmentConfirmationRoute(state = viewState, onSubmit = onSubmit, onSelectionChange = onSelectionChange, onConfirm = onConfirm, onDismiss = onDismiss, formState = formState)
                                }
    }

}
