/*
 * Packs the callbacks and state of one assessment screen into a single (Any) -> Unit whose mode is
 * fixed by the secondary constructor used, since the primary one is private and so mode is only
 * ever 0 or 1. Each secondary constructor stores its two screen-specific values in the shared
 * payload and extra slots, and invoke casts both its argument and those slots back by mode. A
 * caller must pass a NavGraphBuilder to an object built from AssessmentBffViewState and a
 * LazyListScope to one built from AssessmentViewState; any mismatch throws ClassCastException
 * inside invoke.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import kotlinx.coroutines.CoroutineScope

/**
 * Shared lambda of the assessment screens: mode 0 builds the BFF navigation graph,
 * any other mode fills the form's lazy column.
 */
class AssessmentContentLambda private constructor(
    private val mode: Int,
    private val state: Any,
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
    private val payload: Any?,
    private val extra: Any?,
) : (Any) -> Unit {

    /**
     * Fixes mode 0 and puts onConfirm in payload and onDismiss in extra; invoke reads them back in
     * that same order, so swapping them here would swap the confirm and dismiss actions.
     */
    constructor(
        state: AssessmentBffViewState,
        scope: CoroutineScope,
        onStepSelected: Function1<*, *>,
        onFieldChange: Function1<*, *>,
        onPhotoClick: Function1<*, *>,
        onDateSelected: Function1<*, *>,
        onNavigateBack: Function1<*, *>,
        onSubmit: Function0<*>,
        onSelectionChange: Function1<*, *>,
        onRetry: Function0<*>,
        onNext: Function0<*>,
        onPrevious: Function0<*>,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
    ) : this(
        0, state, scope, onStepSelected, onFieldChange, onPhotoClick, onDateSelected, onNavigateBack,
        onSubmit, onSelectionChange, onRetry, onNext, onPrevious, onConfirm, onDismiss,
    )

    /**
     * Fixes mode 1, with orderId in payload and listState in extra. Its parameter order differs
     * from the primary constructor's, so the delegation call reorders the arguments by position
     * and must be kept in step with it.
     */
    constructor(
        state: AssessmentViewState,
        orderId: String?,
        onStepSelected: Function1<*, *>,
        onSubmit: Function0<*>,
        onFieldChange: Function1<*, *>,
        onRetry: Function0<*>,
        onNext: Function0<*>,
        onPhotoClick: Function1<*, *>,
        scope: CoroutineScope,
        listState: LazyListState,
        onDateSelected: Function1<*, *>,
        onNavigateBack: Function1<*, *>,
        onPrevious: Function0<*>,
        onSelectionChange: Function1<*, *>,
    ) : this(
        1, state, scope, onStepSelected, onFieldChange, onPhotoClick, onDateSelected, onNavigateBack,
        onSubmit, onSelectionChange, onRetry, onNext, onPrevious, orderId, listState,
    )

    /**
     * Nothing is cached between calls: each call registers the destinations or emits the items
     * anew from the constructor arguments and the receiver passed in.
     */
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val builder = it as NavGraphBuilder
                val bffState = state as AssessmentBffViewState
                // The content lambda captures bffState and the callbacks, so the Form destination
                // shows the state given at construction.
                builder.composable<AssessmentRoutes.Form> {
                    AssessmentBffFormRoute(state = bffState, scope = scope, onStepSelected = onStepSelected, onFieldChange = onFieldChange, onPhotoClick = onPhotoClick, onDateSelected = onDateSelected, onNavigateBack = onNavigateBack, onSubmit = onSubmit, onSelectionChange = onSelectionChange, onRetry = onRetry, onNext = onNext, onPrevious = onPrevious)
                }
                // onConfirm and onDismiss reach only the Confirmation destination; the Form
                // destination never receives them.
                val onConfirm = payload as Function0<*>
                val onDismiss = extra as Function0<*>
                builder.composable<AssessmentRoutes.Confirmation> {
                    AssessmentBffConfirmationRoute(state = bffState, onSubmit = onSubmit, onSelectionChange = onSelectionChange, onConfirm = onConfirm, onDismiss = onDismiss)
                }
            }
            else -> {
                // The order of the item calls below sets each entry's index: the mandatory info is
                // 0 and the support section is 10, eleven items in all. None has a key, so moving
                // or inserting one shifts the index of every later item.
                val listScope = it as LazyListScope
                listScope.item {
                    AssessmentMandatoryInfo()
                }
                val formState = state as AssessmentViewState
                // orderId may be null, which the nullable cast accepts; listState is non-null here
                // because the form constructor takes a non-null LazyListState.
                val orderId = payload as String?
                val listState = extra as LazyListState
                // This is the only item given orderId, onSubmit, onFieldChange, onRetry and
                // onNext, while scope and listState also go to the section and actions items.
                listScope.item {
                    AssessmentContent(state = formState, orderId = orderId, onStepSelected = onStepSelected, onSubmit = onSubmit, onFieldChange = onFieldChange, onRetry = onRetry, onNext = onNext, onPhotoClick = onPhotoClick, scope = scope, listState = listState)
                }
                listScope.item {
                    AssessmentStepBar()
                }
                listScope.item {
                    AssessmentSection(state = formState, onStepSelected = onStepSelected, onPhotoClick = onPhotoClick, scope = scope, listState = listState)
                }
                listScope.item {
                    AssessmentPrivacyInfo()
                }
                listScope.item {
                    AssessmentActions(state = formState, onDateSelected = onDateSelected, onNavigateBack = onNavigateBack, onStepSelected = onStepSelected, onPhotoClick = onPhotoClick, scope = scope, listState = listState)
                }
                listScope.item {
                    // Dividers sit at index 6 and 8, one on each side of the additional-info
                    // section.
                    AssessmentSectionDivider()
                }
                listScope.item {
                    AssessmentAdditionalInfoSection(state = formState)
                }
                listScope.item {
                    AssessmentSectionDivider()
                }
                // onPrevious and onSelectionChange reach only the step navigation buttons, just as
                // onDateSelected and onNavigateBack reach only the actions item.
                listScope.item {
                    AssessmentStepNavigationButtons(state = formState, onPrevious = onPrevious, onSelectionChange = onSelectionChange)
                }
                listScope.item {
                    AssessmentSupportSection()
                }
            }
        }
    }

}
