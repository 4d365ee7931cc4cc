/*
 * Renders the body of the repair detail bottom sheet, choosing between a cancel confirmation, an
 * expert contact card and an info note based on the BottomSheetScreen value. The public layout
 * holds no state and hands the caller's callbacks down unchanged. Closing the sheet stays with the
 * caller, which is told through onCloseBottomSheet.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The phone number, contactEmail and withTitle are used only by the contact branch; the cancel and
 * info branches ignore them. Changing currentScreen makes this recompose into a different layout.
 */
@Composable
fun RepairDetailBottomSheetLayout(
    currentScreen: BottomSheetScreen,
    contactPhoneNumber: String,
    contactEmail: CareServiceTransactionIdUiModel?,
    onCancelClick: () -> Unit,
    onCloseBottomSheet: () -> Unit,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    withTitle: Boolean,
) {
    when (currentScreen) {
        BottomSheetScreen.BottomSheetCancel -> {
            RepairBottomSheetCancel(
                onCancelClick = onCancelClick,
                onCloseBottomSheet = onCloseBottomSheet,
            )
        }

        BottomSheetScreen.BottomSheetContactExpert -> {
            RepairBottomSheetContactExpert(
                contactPhoneNumber = contactPhoneNumber,
                contactEmail = contactEmail,
                onCallButtonClicked = onCallButtonClicked,
                onEmailButtonClicked = onEmailButtonClicked,
                withTitle = withTitle,
            )
        }

        BottomSheetScreen.BottomSheetInfo -> {
            RepairBottomSheetInfo(
                onCloseBottomSheet = onCloseBottomSheet,
            )
        }
    }
}

@Composable
private fun RepairBottomSheetCancel(
    onCancelClick: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    // No is the secondary action and only closes the sheet, so the appointment is left untouched.
    LVGenericBottomSheetContent(
        title = stringResource(CoreR.string.dr_title_cancel_appointment),
        description = stringResource(CoreR.string.dr_title_cancel_description),
        primaryButtonText = stringResource(CoreR.string.button_yes),
        // Confirming closes the sheet and then cancels the appointment
        onPrimaryButtonClick = {
            onCloseBottomSheet()
            onCancelClick()
        },
        secondaryButtonText = stringResource(CoreR.string.button_no),
        onSecondaryButtonClick = onCloseBottomSheet,
    )
}

/**
 * Public so it can be used outside this layout. withTitle defaults to true here, but
 * RepairDetailBottomSheetLayout always passes its own value.
 */
@Composable
fun RepairBottomSheetContactExpert(
    contactPhoneNumber: String,
    contactEmail: CareServiceTransactionIdUiModel?,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    withTitle: Boolean = true,
) {
    // When withTitle is false, null is passed instead of the heading text.
    LVCustomBottomSheetContent(
        title = if (withTitle) stringResource(CoreR.string.dr_contact_info_title) else null,
    ) {
        // The phone number is bound into the call lambda, so the card's click supplies no
        // argument. The email click does nothing when contactEmail is null, because let only runs
        // on a non-null model.
        RepairContactCard(
            contactPhoneNumber = contactPhoneNumber,
            onCallButtonClicked = { onCallButtonClicked(contactPhoneNumber) },
            onEmailButtonClicked = { contactEmail?.let { onEmailButtonClicked(it) } },
        )
    }
}

@Composable
private fun RepairBottomSheetInfo(
    onCloseBottomSheet: () -> Unit,
) {
    // There is no title and only one button: OK just closes the sheet.
    LVGenericBottomSheetContent(
        description = stringResource(CoreR.string.restitution_date_clue),
        primaryButtonText = stringResource(CoreR.string.ok),
        onPrimaryButtonClick = onCloseBottomSheet,
    )
}
