/*
 * Shows AssessmentScreen filled with a view state that holds only inAppDispatchMock, a contact
 * model built with its defaults and empty lambdas for every handler, so the screen can be drawn
 * without any real navigation or actions behind it.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController

import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

/**
 * Private and takes no parameters, so every dependency the screen needs is created inside this
 * function.
 */
@Composable
private fun AssessmentScreenLambdaContent() {
    // The bare {} after bottomSheetContactInfoDataModel is a positional argument, which Kotlin
    // accepts only while each earlier named argument sits in its own declared position, so
    // reordering the named arguments above it breaks the call; the remember-based states keep the
    // same instances across recompositions.
    AssessmentScreen(
        viewState = AssessmentViewState(
            inAppDispatch = inAppDispatchMock
        ),
        snackbarHostState = remember { SnackbarHostState() },
        coroutineScope = rememberCoroutineScope(),
        navHostController = rememberNavController(),
        handleOffersClick = {},
        handleGoRepairRequestClick = {},
        handleAcceptanceClick = {},
        handleArrowBackClick = {},
        handleCancelClick = {},
        handleCancelRepairClick = {},
        handleOnBottomSheetClicked = {},
        handleDismissBottomSheetClicked = {},
        handleItemStatusBottomSheetDismissClicked = {},
        handleItemStatusBottomSheetDestroyClicked = {},
        handleItemStatusBottomSheetDestroyActionClicked = {},
        inAppMessageDialogConfirmClick = {},
        inAppMessageDialogDismissClick = {},
        onSuccessBottomSheetClick = {},
        bottomSheetContactInfoDataModel = ContactUsUiModel(),
        {},
        repairImageProgressModalBottomSheetState = rememberLVModalBottomSheetState(),
    )
}
