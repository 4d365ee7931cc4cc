/*
 * Registers two destinations, a form and a confirmation, each matched by a route class from
 * DistantRepairFormRoutes. The function keeps no state. It hands the same viewState to both
 * screens and passes every callback through unchanged, so the caller owns all state and handlers.
 * Moving between the two destinations is done by navigation calls made elsewhere. The form gets
 * the bottom sheet state and the submit callbacks, and the confirmation gets the callbacks for the
 * steps after booking.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * The form screen uses viewState, scope and every parameter from onDismiss through
 * onFormSubmitted. The confirmation screen uses viewState and the last five callbacks. The two
 * comments in the list mark where these groups fall.
 */
fun NavGraphBuilder.distantRepairFormNavGraph(
    viewState: DistantRepairFormViewState,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    onCloseClick: () -> Unit,
    onDateChange: (LocalDate) -> Unit,
    onTimeChange: (TimeSlotUiModel) -> Unit,
    onContactChange: (DistantRepairContactMethod) -> Unit,
    onSubmitForm: (LVModalBottomSheetState, () -> Unit, (LocalDate, TimeSlotUiModel) -> Unit) -> Unit,
    onNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onRetry: () -> Unit,
    onFormResult: (LocalDate?) -> Unit,
    // Modal sheet state
    bottomSheetState: LVModalBottomSheetState,
    onFormSubmitted: () -> Unit,
    // Confirmation
    onConfirmationDone: () -> Unit,
    onViewStoreClick: () -> Unit,
    onHomeClick: () -> Unit,
    onCalendarDismiss: () -> Unit,
    onTimeSlotSelected: (TimeSlotUiModel) -> Unit
) {
    // The route is a type argument, so this destination is matched by the class
    // DistantRepairFormRoutes.Form and not by a string path.
    composable<DistantRepairFormRoutes.Form> {
        // bottomSheetState is passed here under the name modalSheetState, so renaming either side
        // means updating this mapping.
        DistantRepairFormContent(
            viewState = viewState,
            scope = scope,
            onDismiss = onDismiss,
            onDateChange = onDateChange,
            onTimeChange = onTimeChange,
            onContactChange = onContactChange,
            onSubmitForm = onSubmitForm,
            onEmailChange = onEmailChange,
            onPhoneChange = onPhoneChange,
            onNameChange = onNameChange,
            onCloseClick = onCloseClick,
            onRetry = onRetry,
            modalSheetState = bottomSheetState,
            onFormSubmitted = onFormSubmitted,
            onFormResult = onFormResult
        )
    }
    // Both destinations read the same viewState the caller supplied, so changes made on the form
    // show up here without passing arguments through navigation.
    composable<DistantRepairFormRoutes.Confirmation> {
        DistantRepairFormConfirmation(
            viewState = viewState,
            onConfirmationDone = onConfirmationDone,
            onViewStoreClick = onViewStoreClick,
            onHomeClick = onHomeClick,
            onCalendarDismiss = onCalendarDismiss,
            onTimeSlotSelected = onTimeSlotSelected
        )
    }
}
