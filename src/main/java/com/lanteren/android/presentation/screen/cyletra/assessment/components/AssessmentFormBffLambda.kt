/*
 * Fills a lazy column with eleven items for the BFF assessment form in a fixed top-to-bottom
 * order, passing the constructor's state, scope, list state and callbacks to the sections that use
 * them. Unlike the shared content lambda there is no mode: invoke always emits the same items.
 * Each call casts its argument to LazyListScope, so any other receiver throws ClassCastException
 * before the first item is added.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import kotlinx.coroutines.CoroutineScope

class AssessmentFormBffLambda(
    private val state: AssessmentBffViewState,
    private val onStepSelected: Function1<*, *>,
    private val onSubmit: Function0<*>,
    private val onFieldChange: Function1<*, *>,
    private val onRetry: Function0<*>,
    private val onNext: Function0<*>,
    private val onPhotoClick: Function1<*, *>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val onDateSelected: Function1<*, *>,
    private val onNavigateBack: Function1<*, *>,
    private val onPrevious: Function0<*>,
    private val onSelectionChange: Function1<*, *>,
) : (Any) -> Unit {
    /**
     * Items have no keys, so their index follows call order: the mandatory info is 0, the product
     * info 3, the other-action section 5 and the navigate-back section 10. Inserting an item
     * shifts every later index.
     */
    override fun invoke(it: Any) {
        (it as LazyListScope).item {
                        AssessmentFormBffMandatoryInfo()
                        }
                        (it as LazyListScope).item {
                        // Only this section receives onSubmit, onFieldChange, onRetry and onNext.
                        AssessmentFormBffSection(state = state, onStepSelected = onStepSelected, onSubmit = onSubmit, onFieldChange = onFieldChange, onRetry = onRetry, onNext = onNext, onPhotoClick = onPhotoClick, scope = scope, listState = listState)
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffStepBar()
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffProductInfo(state = state, onStepSelected = onStepSelected, onPhotoClick = onPhotoClick, scope = scope, listState = listState)
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffSectionDivider()
                        }
                        (it as LazyListScope).item {
                        // onDateSelected and onNavigateBack go only to this section.
                        AssessmentFormBffOtherActionSession(state = state, onDateSelected = onDateSelected, onNavigateBack = onNavigateBack, onStepSelected = onStepSelected, onPhotoClick = onPhotoClick, scope = scope, listState = listState)
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffConformitéSection()
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffAdditionalInfoSection(state = state)
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffNextButton()
                        }
                        (it as LazyListScope).item {
                        // onPrevious and onSelectionChange reach only this step item, which also
                        // reads the state.
                        AssessmentFormBffStep(state = state, onPrevious = onPrevious, onSelectionChange = onSelectionChange)
                        }
                        (it as LazyListScope).item {
                        AssessmentFormBffNavigateBackSection()
                        }
    }

}
