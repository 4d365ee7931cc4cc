/*
 * Picks the bottom sheet content for the assessment screen from a two-case sealed interface.
 * AssessmentBottomSheetLayout maps the expert contact case to the shared repair contact card and
 * the decline case to a confirm or cancel sheet. The caller always passes every callback, and each
 * case uses only the ones it needs. A preview renders the decline sheet inside the app theme.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.screen.repairs.components.RepairContactCard
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Because the interface is sealed, the when below is exhaustive without an else, so any new case
 * must get its own branch there.
 */
sealed interface AssessmentBottomSheetScreen {
    data object AssessmentBottomSheetExpertContact : AssessmentBottomSheetScreen
    data object AssessmentBottomSheetDecline : AssessmentBottomSheetScreen
}

@Composable
fun AssessmentBottomSheetLayout(
    currentSheet: AssessmentBottomSheetScreen,
    contactPhoneNumber: String,
    onCloseBottomSheet: () -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: () -> Unit,
    onDeclineConfirm: () -> Unit,
) = when (currentSheet) {
    AssessmentBottomSheetScreen.AssessmentBottomSheetExpertContact -> RepairContactCard(
        contactPhoneNumber = contactPhoneNumber,
        onCallButtonClicked = onCallButtonClicked,
        onEmailButtonClicked = onEmailButtonClicked
    )
    // Cancel is wired to onCloseBottomSheet, so backing out closes the sheet without confirming.
    // The contact branch never uses this callback.
    AssessmentBottomSheetScreen.AssessmentBottomSheetDecline -> AssessmentBottomSheetDecline(
        onConfirm = onDeclineConfirm,
        onCancel = onCloseBottomSheet
    )
}

@Composable
private fun AssessmentBottomSheetDecline(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) = LVGenericBottomSheetContent(
    title = stringResource(CoreR.string.dr_decline_title_bottom_sheet),
    description = stringResource(CoreR.string.dr_decline_subtitle),
    primaryButtonText = stringResource(CoreR.string.confirm),
    onPrimaryButtonClick = onConfirm,
    secondaryButtonText = stringResource(CoreR.string.btn_cancel),
    onSecondaryButtonClick = onCancel
)

/**
 * Empty lambdas are enough here because a preview only renders the sheet.
 */
@Preview
@Composable
private fun AssessmentBottomSheetDeclinePreview() {
    LVAppDalteTiaTheme {
        AssessmentBottomSheetDecline(
            onConfirm = { },
            onCancel = { }
        )
    }
}
