/*
 * Builds the form's lazy list content as a function object. Calling it with a `LazyListScope` adds
 * five items in a fixed order: spacer, header, steps, navigation and photos. The instance holds
 * the view state and every callback, and hands each item only the ones it uses. The steps and
 * navigation items share the same `onStepSelected`, `onPhotoAction`, `coroutineScope` and
 * `listState`, so both scroll one list. `viewState` is a `val` captured at construction, so the
 * items only ever see the state this instance was created with.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class implements `(LazyListScope) -> Unit`, an instance can be passed wherever a
 * lazy list content lambda is expected.
 */
private class FormLazyColumnContent(
    val onHeaderAction: () -> Unit,
    val viewState: DistantRepairFormViewState,
    val onSaveAction: () -> Unit,
    val onStepSelected: (Step) -> Unit,
    val onFieldChanged: (DistantRepairFormField) -> Unit,
    val onPhotoAction: (DistantRepairFormAction) -> Unit,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState,
    val stepContent: (step: DistantRepairFormField, viewState: DistantRepairFormViewState, onFieldChanged: (DistantRepairFormField) -> Unit) -> Unit,
    val onNextAction: () -> Unit,
    val onItemClick: (index: Int) -> Unit,
    val onDeleteItem: (index: Int) -> Unit,
    val onEditItem: (Serializable) -> Unit,
    val onSelectionChanged: (hasSelection: Boolean) -> Unit,
    val onCancelAction: () -> Unit
) : (LazyListScope) -> Unit {
    /**
     * The order of the calls sets the item positions: 0 spacer, 1 header, 2 steps, 3 navigation, 4
     * photos.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            UtilsViews.Spacer()
        }

        scope.item {
            FormHeaderItem(
                onHeaderAction = onHeaderAction
            )
        }

        // `onSaveAction` goes only to the steps item.
        scope.item {
            FormStepsItem(
                viewState = viewState,
                onSaveAction = onSaveAction,
                onStepSelected = onStepSelected,
                onFieldChanged = onFieldChanged,
                onPhotoAction = onPhotoAction,
                coroutineScope = coroutineScope,
                listState = listState
            )
        }

        // Only the navigation item gets `stepContent`, `onNextAction` and `onItemClick`.
        scope.item {
            FormNavigationItem(
                viewState = viewState,
                onStepContent = stepContent,
                onStepSelected = onStepSelected,
                onPhotoAction = onPhotoAction,
                coroutineScope = coroutineScope,
                listState = listState,
                onNextAction = onNextAction,
                onItemClick = onItemClick
            )
        }

        // Only the photos item gets the delete, edit, selection and cancel callbacks. It gets no
        // coroutine scope or list state.
        scope.item {
            FormPhotosItem(
                viewState = viewState,
                onStepSelected = onStepSelected,
                onDeleteItem = onDeleteItem,
                onEditItem = onEditItem,
                onSelectionChanged = onSelectionChanged,
                onPhotoAction = onPhotoAction,
                onCancelAction = onCancelAction
            )
        }
    }
}
