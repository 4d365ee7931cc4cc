/*
 * Drives an assessment flow by reading the view model's view state and contact model as Compose
 * state, then showing either a loading screen or the assessment screen, with two modal bottom
 * sheets layered on top. One-shot results from the view model (accept, decline and notifications)
 * are collected in LaunchedEffect blocks keyed on Unit. Each of these collectors starts once when
 * the composable enters composition and is cancelled when it leaves. The assessment sheet is
 * driven by currentScreen together with bottomSheetLVColorScheme. The contact-us sheet state is
 * handed both to AssessmentScreen and to ContactUsBottomSheet, so the two share one sheet.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AssessmentComposable(
    viewModel: DistantRepairAssessmentViewModel,
    onBackPressed: () -> Unit,
    goToCareService: () -> Unit,
    openTermsAndConditions: () -> Unit,
    openAddressForm: (addressId: String?) -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    onDeclineAssessment: () -> Unit,
    openCancellationReasons: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // Keyed on Unit, so the tracking event is sent once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.trackRepair(DistantRepairTrackingUiModel.PreliminaryAssessmentFormScreen) }

    val scope = rememberCoroutineScope()
    // Created here and passed down to AssessmentScreen, so the accept collector below can navigate
    // the same controller the screen uses.
    val navController = rememberNavController()
    val viewStateFlow by viewModel.viewState.collectAsState()
    // ContactUsUiModel() is the initial value until the view model's flow emits.
    val contactStateFlow by viewModel.contactUsUiModel.collectAsState(ContactUsUiModel())

    // Two independent sheet states: this one is for contact-us, and the next one is for the
    // assessment sheet chosen through currentScreen.
    val contactUsBottomSheetLVColorScheme = rememberLVModalBottomSheetState()
    val bottomSheetLVColorScheme = rememberLVModalBottomSheetState()
    // Holds null while no assessment sheet is chosen. In that case the sheet content below renders
    // nothing, even if the sheet itself is showing.
    val currentScreen = remember {
        mutableStateOf<AssessmentBottomSheetScreen?>(
            null,
        )
    }
    // Closes the assessment bottom sheet and clears the displayed screen
    val onFindInStoreActionCallback: () -> Unit =
        remember(bottomSheetLVColorScheme) {
            {
                // Hiding comes before clearing, so the sheet is never visible with a null screen
                // while it is still shown.
                bottomSheetLVColorScheme.hide()
                currentScreen.value = null
            }
        }
    // Opens the assessment bottom sheet on the selected screen
    val onSheetSelection: (AssessmentBottomSheetScreen) -> Unit =
        remember(bottomSheetLVColorScheme) {
            { screen ->
                currentScreen.value = screen
                // The screen is set before the sheet is shown, so the first frame of the sheet
                // already has content to render.
                bottomSheetLVColorScheme.show()
            }
        }

    LaunchedEffect(Unit) {
        // Only a successful result acts. A failed result is ignored here, so the user stays on the
        // current step.
        viewModel.acceptAssessmentResult.collect {
            if (it.isSuccess) {
                // The pay-by-link request is started before navigating to the confirmation route.
                // Both calls are made from this collector's coroutine.
                viewModel.getPayByLinkUrl(2)
                navController.navigate(AssessmentRoutes.Confirmation)
            }
        }
    }

    LaunchedEffect(Unit) {
        viewModel.declineAssessmentResult.collect {
            if (it.isSuccess) {
                // The decline request itself is started from the bottom sheet's onDeclineConfirm.
                // This collector only reports success upward to the caller.
                onDeclineAssessment()
            }
        }
    }

    // Read during composition, because the coroutine below builds the snackbar visuals from it
    // later.
    val localContext = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        // collectLatest cancels a snackbar still on screen when a newer notification arrives,
        // since showSnackbar suspends until it is dismissed. Null notifications are skipped.
        viewModel.notification
            .collectLatest { notification ->
                notification ?: return@collectLatest
                snackbarHostState.showSnackbar(
                    notification.toSnackbarVisuals(
                        context = localContext,
                        colorScheme = LVColorScheme.DEFAULT,
                    ),
                )
            }
    }

    // Either flag forces the loading screen. For example, isLoading = false with updateLoader =
    // true still shows AssessmentLoadingScreen.
    if (viewStateFlow.isLoading || viewStateFlow.updateLoader) {
        AssessmentLoadingScreen(
            snackbarHostState = snackbarHostState,
            onBackPressed = onBackPressed,
        )
    } else {
        // The accept action does nothing while careService is null. The email action also drops a
        // null transaction id instead of forwarding it.
        AssessmentScreen(
            viewState = viewStateFlow,
            snackbarHostState = snackbarHostState,
            scope = scope,
            navController = navController,
            openSheet = onSheetSelection,
            onBackPressed = onBackPressed,
            modifyAddress = { openAddressForm(viewStateFlow.selectedShippingAddress?.addressId) },
            goToCareService = goToCareService,
            openTerms = openTermsAndConditions,
            acceptAssessment = { viewStateFlow.careService?.let(viewModel::acceptAssessment) },
            setEditStep = viewModel::goToStep,
            setSelectedAddress = viewModel::setAddressId,
            goToNextStep = viewModel::setCurrentStep,
            openAddressForm = openAddressForm,
            onCallButtonClicked = onCallButtonClicked,
            onEmailButtonClicked = { transactionId -> transactionId?.let(onEmailButtonClicked) },
            trackContactAnExpert = { viewModel.trackRepair(DistantRepairTrackingUiModel.ContactExpertClickedEvent) },
            openCancellationReasons = openCancellationReasons,
            contactUsUiModel = contactStateFlow ?: ContactUsUiModel(),
            onContactUsSelected = onContactUsSelected,
            contactUsBottomSheetState = contactUsBottomSheetLVColorScheme,
        )
    }

    // The assessment sheet is composed only while its state reports showBottomSheet. The content
    // lambda re-reads currentScreen each time it recomposes.
    if (bottomSheetLVColorScheme.showBottomSheet) {
        LVModalBottomSheet(
                closeContentDescription = stringResource(id = CoreR.string.alt_close),
                sheetState = bottomSheetLVColorScheme,
                content = {
                    currentScreen.value?.let { safeScreen ->
                        AssessmentBottomSheetLayout(
                            currentSheet = safeScreen,
                            contactPhoneNumber = viewStateFlow.cyleTraConfig.contactNumber,
                            onCloseBottomSheet = onFindInStoreActionCallback,
                            onCallButtonClicked = onCallButtonClicked,
                            onEmailButtonClicked = {
                                viewStateFlow.careService?.transactionId?.let(onEmailButtonClicked)
                            },
                            onDeclineConfirm = remember(onFindInStoreActionCallback, viewModel) {
                                {
                                    // The sheet is closed and its screen cleared before the view
                                    // model declines the assessment.
                                    onFindInStoreActionCallback()
                                    // The address id may be null when no shipping address is
                                    // selected, and it is passed on unchanged.
                                    viewModel.declineAssessment(viewStateFlow.selectedShippingAddress?.addressId)
                                }
                            },
                        )
                    }
                },
        )
    }

    // Snapshotted into a local value so that the null check and the use below read the same value.
    val contactUs = contactStateFlow
    val contactUsMethodsBottomSheetState = rememberLVModalBottomSheetState()
    // Always composed, whatever the loading state. It shares contactUsBottomSheetLVColorScheme
    // with AssessmentScreen and keeps its own separate state for the terms sheet. Accepting the
    // terms calls viewModel.reset().
    ContactUsBottomSheet(
        contactUsUiModel = contactUs ?: ContactUsUiModel(),
        contactUsBottomSheetState = contactUsBottomSheetLVColorScheme,
        termsAndConditionsBottomSheetState = contactUsMethodsBottomSheetState,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = { viewModel.reset() },
    )
}
