/*
 * Connects the assessment view model to the screen content, a modal bottom sheet, snackbars and
 * navigation. Three keyed-on-Unit effects collect the accept and decline results and the
 * notifications, while one more records a tracking event. The view state decides whether the
 * loading screen or the full assessment screen is drawn. The sheet depends on two pieces of shared
 * state, selectedScreen and bottomSheetState, which onShowSheet and onCloseSheet always change
 * together.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun AssessmentBffComposable(
    viewModel: DistantRepairAssessmentBffViewModel,
    onBackPressed: () -> Unit,
    goToCareService: () -> Unit,
    openTermsAndConditions: () -> Unit,
    openAddressForm: (String?) -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    onDeclineAssessment: () -> Unit,
    openCancellationReasons: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // Keyed on Unit, so the tracking event fires once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.showTracking(repair = DistantRepairTrackingUiModel.PreliminaryAssessmentFormScreen)
    }

    val coroutineScope = rememberCoroutineScope()
    // This controller is handed to AssessmentBffScreen, and the accept handler below navigates
    // with the same instance.
    val navController = rememberNavController()
    val viewState by viewModel.viewState.collectAsState()
    // The initial value covers the first frame, and the elvis covers a null emission, so a
    // non-null model always reaches the children.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()
    // This state is shared by AssessmentBffScreen and ContactUsBottomSheet, while bottomSheetState
    // drives only the assessment sheet below.
    val screenSheetState = rememberLVModalBottomSheetState()
    val bottomSheetState = rememberLVModalBottomSheetState()
    var selectedScreen: AssessmentBottomSheetScreen? by remember { mutableStateOf(null) }
    // Clearing the selection after hiding means the next open must supply a screen through
    // onShowSheet.
    val onCloseSheet = {
        bottomSheetState.hide()
        selectedScreen = null
    }
    // The screen is set before the sheet is shown, so the sheet's content has something to draw
    // when it appears; the trailing Unit gives the lambda a Unit result.
    val onShowSheet = { screen: AssessmentBottomSheetScreen ->
        selectedScreen = screen
        bottomSheetState.show()
        Unit
    }

    // Only a successful result acts here, and failures are ignored. The view model is told about
    // the acceptance before the Confirmation route is pushed.
    LaunchedEffect(Unit) {
        viewModel.acceptAssessmentResult.collect {
            if (it.isSuccess) {
                viewModel.onAssessmentAccepted()
                navController.navigate(AssessmentRoutes.Confirmation)
            }
        }
    }

    LaunchedEffect(Unit) {
        // A successful decline is passed to the caller; it is triggered by onDeclineConfirm in the
        // sheet.
        viewModel.declineAssessmentResult.collect {
            if (it.isSuccess) {
                onDeclineAssessment()
            }
        }
    }

    val localContext = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        // collectLatest cancels a showSnackbar call still waiting for dismissal when a newer
        // notification arrives. Null notifications are skipped.
        viewModel.notification.collectLatest { notification ->
            notification ?: return@collectLatest
            snackbarHostState.showSnackbar(

                notification.toSnackbarVisuals(
                    localContext,
                    LVColorScheme.DEFAULT,
                )
            )
        }
    }

    // Either flag shows the loading screen, which still receives the snackbar host so
    // notifications remain visible while loading.
    if (viewState.isLoading || viewState.updateLoader) {
        AssessmentLoadingScreen(
            snackbarHostState = snackbarHostState,
            onBackPressed = onBackPressed,
        )
    } else {
        // The email callback fires only when a transaction id exists, and modifyAddress passes the
        // selected address id, or null if none is selected.
        AssessmentBffScreen(
            viewState = viewState,
            snackbarHostState = snackbarHostState,
            scope = coroutineScope,
            navController = navController,
            openSheet = onShowSheet,
            onBackPressed = onBackPressed,
            modifyAddress = {
                openAddressForm(viewState.selectedShippingAddress?.addressId)
            },
            goToCareService = goToCareService,
            openTerms = openTermsAndConditions,
            acceptAssessment = viewModel::acceptAssessment,
            setEditStep = viewModel::setStep,
            setSelectedAddress = viewModel::selectAddress,
            goToNextStep = viewModel::goToStep,
            openAddressForm = openAddressForm,
            onCallButtonClicked = onCallButtonClicked,
            onEmailButtonClicked = { transactionId -> transactionId?.let(onEmailButtonClicked) },
            trackContactAnExpert = { viewModel.showTracking(DistantRepairTrackingUiModel.ContactExpertClickedEvent) },
            openCancellationReasons = openCancellationReasons,
            contactUsUiModel = contactUsUiModel,
            onContactUsSelected = onContactUsSelected,
            contactUsBottomSheetState = screenSheetState,
        )
    }

    // The sheet is composed only while showBottomSheet is true, and its body stays empty if
    // selectedScreen is null.
    if (bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            closeContentDescription = stringResource(CoreR.string.alt_close),
            sheetState = bottomSheetState,
        ) {
            // On decline confirmation the sheet closes first, then the decline request is sent;
            // its outcome arrives through declineAssessmentResult.
            selectedScreen?.let {
                AssessmentBottomSheetLayout(
                    currentSheet = it,
                    contactPhoneNumber = viewState.cyleTraConfig.contactNumber,
                    onCloseBottomSheet = onCloseSheet,
                    onCallButtonClicked = onCallButtonClicked,
                    onEmailButtonClicked = { viewState.careService?.transactionId?.let(onEmailButtonClicked) },
                    onDeclineConfirm = {
                        onCloseSheet()
                        viewModel.declineAssessment()
                    },
                )
            }
        }
    }

    // This state is used only by ContactUsBottomSheet, and the final lambda there enables the
    // user's chat consent in the view model.
    val contactUsSheetState = rememberLVModalBottomSheetState()
    ContactUsBottomSheet(
        contactUsUiModel,
        screenSheetState,
        contactUsSheetState,
        onContactUsSelected,
        { viewModel.setUserChatConsentEnabled() },

    )
}
