/*
 * Hosts the distant repair form by wiring the form view model and the date picker view model into
 * DistantRepairFormScreen, one shared modal bottom sheet and a contact-us sheet. State flows from
 * both view models are collected as Compose state and passed down on every recomposition. One-shot
 * flows (pre-booking results, notifications, send results) are collected in LaunchedEffect blocks
 * that change the step, show snackbars or navigate. The single bottomSheetScreen value picks which
 * sheet content renders. The legal sheet opens on first composition, and closing it without
 * accepting it leaves the form.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModel
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

/**
 * Most callbacks pass straight through to the screen, but onBackPressed is also called from the
 * sheet hide path when the legal sheet is closed.
 */
@Composable
fun DistantRepairFormComposable(
    viewModel: DistantRepairFormViewModel,
    datePickerViewModel: DatePickerViewModel,
    onBackPressed: () -> Unit,
    addToCalendar: () -> Unit,
    goToCareService: () -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked:(CareServiceIdUiModel) -> Unit,
    takePicture: (index:Int) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // Keyed on Unit, so the screen-view tracking event is sent once each time this composable
    // enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.setTrackingInfo(DistantRepairTrackingUiModel.RepairFormScreen)
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This controller is handed to DistantRepairFormScreen, and the send-result collector below
    // navigates it to Confirmation.
    val navHostController: NavHostController = rememberNavController()
    val viewState by viewModel.viewState.collectAsState()
    val calendarViewState by datePickerViewModel.calendarViewState.collectAsState()
    // The initial value covers the time before the first emission, and the elvis covers null
    // emissions, so the screen and contact sheet always get a non-null model.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()
    // Null means no sheet content, and the sheet body below then renders nothing.
    var bottomSheetScreen: DistantRepairFormBottomSheetScreen? by remember {
        mutableStateOf(null)
    }
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    val bottomSheetState = rememberLVModalBottomSheetState()
    // The legal check must run before bottomSheetScreen is reset to null, or dismissing the legal
    // sheet would not call onBackPressed. The close button, onCloseBottomSheet and a successful
    // pre-booking all use this path.
    val onSheetHide = {
        bottomSheetState.hide()
        if (bottomSheetScreen == DistantRepairFormBottomSheetScreen.BottomSheetLegal) {
            // Dismissing the legal notice leaves the form
            onBackPressed()
        }
        bottomSheetScreen = null
    }

    // The screen is set before show() so the content is already chosen when the sheet becomes
    // visible.
    val openBottomSheet: (DistantRepairFormBottomSheetScreen) -> Unit = { screen ->
        bottomSheetScreen = screen
        bottomSheetState.show()
    }

    // Only successful results act; a failure is not handled here. Order matters: the slot is
    // stored, the sheet is closed, and then the form advances to step two. getOrNull can still
    // yield null, which is passed on as is.
    LaunchedEffect(Unit) {
        datePickerViewModel.preBookAppointmentResult.collect {
            if (it.isSuccess) {
                val timeSlot = it.getOrNull()
                // The time zone is read from the flow's current value because this Unit-keyed
                // block would otherwise see the calendarViewState captured at first composition.
                val storeTimeZone =
                    datePickerViewModel.calendarViewState.value.calendarAvailabilitiesUiModel.storeTimeZone
                viewModel.selectTimeSlot(storeTimeZone, timeSlot)
                onSheetHide()
                viewModel.onNextStepClicked(Step.TWO)
            }
        }
    }

    // This is a separate host so date picker messages appear inside the sheet layout, which
    // receives it, instead of behind the sheet.
    val datePickerSnackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so collectLatest cancels that
        // wait when a newer notification arrives and the newest message replaces the older one.
        datePickerViewModel.notification.collectLatest { notification ->
            val snackbarVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            datePickerSnackbarHostState.showSnackbar(snackbarVisuals)
        }
    }

    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest { notification ->
            val snackbarVisuals = notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            snackbarHostState.showSnackbar(snackbarVisuals)
        }
    }

    // Only a successful send navigates to Confirmation; a failed send leaves the form in place.
    LaunchedEffect(Unit) {
        viewModel.sendRepairDataResult.collect {
            if (it.isSuccess) {
                navHostController.navigate(DistantRepairFormRoutes.Confirmation)
            }
        }
    }

    // Keyed on the appointment id, so the formatted call date is requested again each time a new
    // appointment is pre-booked, and skipped while the id is null.
    LaunchedEffect(calendarViewState.calendarAppointmentUiModel.appointmentId) {
        if (calendarViewState.calendarAppointmentUiModel.appointmentId != null) {
            viewModel.getCallDateFormatted()
        }
    }

    // On entry, the legal notice is shown before any form interaction.
    LaunchedEffect(Unit) {
        openBottomSheet(DistantRepairFormBottomSheetScreen.BottomSheetLegal)
    }


    // The screen gets the viewState snapshot of this recomposition, so the lambdas that read
    // viewState use the current contact method and store code.
    DistantRepairFormScreen(
        navController = navHostController,
        viewState = viewState,
        snackbarHostState = snackbarHostState,
        scope = coroutineScope,
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = contactUsBottomSheetState,
        onBackPressed = onBackPressed,
        onSendRepairData = viewModel::sendRepairData,
        onGetAvailableDates = {
            // Availabilities are requested for the chosen contact method before the picker opens,
            // so the sheet loads against up-to-date input.
            datePickerViewModel.getAvailableDates(
                AvailabilitiesCaller.DISTANT_REPAIRS,
                viewState.cyleTraConfig.storeCode,
                viewState.step1StateUIModel.contactMethod,
            )
            openBottomSheet(DistantRepairFormBottomSheetScreen.BottomSheetCalendar)
        },
        setEditStep = viewModel::navigateToStep,
        goToNextStep = viewModel::onNextStepClicked,
        setContactMethod = viewModel::selectContactMethod,
        setPhoneNumber = viewModel::setPhoneNumber,
        setDescription = viewModel::setComment,
        getPhoto = takePicture,
        openSheet = { screen ->
            if (screen == DistantRepairFormBottomSheetScreen.BottomSheetTutorial) {
                // Only the tutorial sheet sends a tracking event; other sheets open without one.
                viewModel.setTrackingInfo(DistantRepairTrackingUiModel.HowToTakePictureClickedEvent)
            }
            openBottomSheet(screen)
        },
        addToCalendar = addToCalendar,
        goToCareService = goToCareService,
        onCallButtonClicked = onCallButtonClicked,
        onEmailButtonClicked = onEmailButtonClicked,
        onContactUsSelected = onContactUsSelected,
        onZipPostalCodeUpdated = viewModel::setZipPostalCode,
    )

    // The overlay is composed after the screen, so it draws above it while loading.
    if(viewState.isLoading) {
        LVLoadingOverlay()
    }

    // The sheet is composed only while its state reports it as shown, so show() and hide() add and
    // remove it.
    if(bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            sheetState = bottomSheetState,
            closeContentDescription = stringResource(CoreR.string.alt_close),
            onCloseClicked = onSheetHide
        ) {
            // Accepting the legal notice clears the screen before hiding, so the legal check in
            // onSheetHide no longer matches and the form stays open. Time-slot requests and
            // pre-booking both pass the step one contact method.
            bottomSheetScreen?.let { screen ->
                DistantRepairFormBottomSheetLayout(
                    currentSheet = screen,
                    viewState = viewState,
                    calendarViewState = calendarViewState,
                    snackbarHostState = datePickerSnackbarHostState,
                    onDeletePhoto = viewModel::removePhoto,
                    getStoreTimeSlotList = { date, storeId ->
                        datePickerViewModel.getAvailableTimeSlots(date, storeId, viewState.step1StateUIModel.contactMethod, null)
                    },
                    onSelectTimeSlot = { timeSlot ->
                        datePickerViewModel.preBookAppointment(timeSlot, viewState.step1StateUIModel.contactMethod)
                    },
                    onCloseBottomSheet = onSheetHide,
                    onTrackExclusionBottomSheet = {
                        viewModel.setTrackingInfo(DistantRepairTrackingUiModel.PostalCodeExclusionAppearedEvent)
                    },
                    onAcceptLegal = {
                        bottomSheetScreen = null
                        bottomSheetState.hide()
                    }
                )
            }
        }
    }

    // The contact sheet is always composed with its own state, separate from the shared sheet, so
    // both can be handled independently.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = contactUsBottomSheetState,
        termsAndConditionsBottomSheetState = rememberLVModalBottomSheetState(),
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = { viewModel.setUserChatConsentEnabled() }
    )
}
