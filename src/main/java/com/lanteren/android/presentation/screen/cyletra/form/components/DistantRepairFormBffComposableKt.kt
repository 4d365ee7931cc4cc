/*
 * Hosts a multi-step repair request form and connects it to two view models. The form view model
 * owns form state, submission, notifications and tracking. The date-picker view model loads
 * available dates and time slots and pre-books appointments. The state flows of both view models
 * are collected as Compose state and passed to DistantRepairFormScreen, which navigates with a
 * NavController remembered here. One form bottom sheet is driven by the pair bottomSheetScreen and
 * modalBottomSheetState, and every time this code opens it, it goes through onSheetSelected.
 * Effects started once on first composition react to pre-booking results, notifications and
 * submission results, while a separate contact-us sheet uses its own state.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller
import java.time.LocalDate
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModel
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun DistantRepairFormBffComposable(
    viewModel: DistantRepairFormBffViewModel,
    datePickerViewModel: DatePickerViewModel,
    onBackPressed: () -> Unit,
    addToCalendar: () -> Unit,
    goToCareService: () -> Unit,
    onCallButtonClicked: () -> Unit,
    onEmailButtonClicked: (CareServiceIdUiModel) -> Unit,
    takePicture: (Int) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // Reports the form screen view only once, because an effect keyed on Unit is launched on the
    // first composition and is not restarted by recomposition.
    LaunchedEffect(Unit) {
        viewModel.showTrackingDetails(DistantRepairTrackingUiModel.RepairFormScreen)
    }

    val context = LocalContext.current
    val navController = rememberNavController()
    val scope = rememberCoroutineScope()
    val viewState by viewModel.viewState.collectAsState()
    val viewCalendarState by datePickerViewModel.calendarViewState.collectAsState()
    // The flow is collected with a default ContactUsUiModel, and the elvis replaces a null
    // collected value with a fresh one, so the screen and the contact-us sheet never receive null.
    val viewContactUsState = viewModel.contactUsUiModel.collectAsState(
        ContactUsUiModel(),
    ).value ?: ContactUsUiModel()

    // Holds which content the form sheet shows. Null means no content is selected, and
    // onDismissSheet reads this to choose between hiding the sheet and leaving the form.
    var bottomSheetScreen by remember {
        mutableStateOf<DistantRepairFormBottomSheetScreen?>(
            null,
        )
    }
    // Two independent sheet states are created. modalSheetState is shared by
    // DistantRepairFormScreen and ContactUsBottomSheet, while modalBottomSheetState controls only
    // the form's own sheet below.
    val modalSheetState = rememberLVModalBottomSheetState()
    val modalBottomSheetState = rememberLVModalBottomSheetState()

    // Closes the open bottom sheet, or leaves the form when no sheet is shown
    val onDismissSheet: () -> Unit = remember(onBackPressed, modalBottomSheetState) {
        {
            if (bottomSheetScreen == null) {
                onBackPressed()
            } else {
                modalBottomSheetState.hide()
                bottomSheetScreen = null
            }
        }
    }
    // The content is assigned before show() is called, so when the sheet becomes visible its body
    // already has a screen to render.
    val onSheetSelected: (DistantRepairFormBottomSheetScreen) -> Unit = remember(modalBottomSheetState) {
        { screen ->
            bottomSheetScreen = screen
            modalBottomSheetState.show()
        }
    }
    // Remembering the method reference keeps the same callback instance across recompositions
    // until viewModel changes.
    val onRemovePhoto = remember(viewModel) {
        viewModel::removePhoto
    }

    // This is keyed on viewState so the lambda captures the latest form state. Without the key,
    // availability requests would send the contact method from the first composition.
    val onDateSelected: (LocalDate, String) -> Unit = remember(datePickerViewModel, viewState) {
        { date, storeId ->
            datePickerViewModel.getAvailableTimeSlots(date, storeId, viewState.step1StateUIModel.contactMethod, null)
        }
    }

    // This is keyed on viewState for the same reason: the pre-booking must carry the current
    // contact method.
    val onSlotSelected: (TimeSlotUiModel) -> Unit = remember(datePickerViewModel, viewState) {
        { timeSlot -> datePickerViewModel.preBookAppointment(timeSlot, viewState.step1StateUIModel.contactMethod) }
    }

    val onClickLegalInformationInTheBottomSheet: () -> Unit = remember(modalBottomSheetState) {
        {
            // The screen is cleared before the sheet is hidden, so accepting does not leave the
            // form.
            bottomSheetScreen = null
            modalBottomSheetState.hide()
        }
    }

    // When pre-booking succeeds, the store time zone is read from the calendar state at that
    // moment and passed with the result to selectTimeSlot. onDismissSheet then hides the sheet,
    // because a sheet screen is still set, and the form advances to step two. A failed result does
    // nothing here.
    LaunchedEffect(Unit) {
        datePickerViewModel.preBookAppointmentResult.collect { result ->
            result.onSuccess {
                val timezone =
                    datePickerViewModel.calendarViewState.value.calendarAvailabilitiesUiModel.storeTimeZone
                viewModel.selectTimeSlot(timezone, it)
                onDismissSheet()
                viewModel.onStepNext(Step.TWO)
            }
        }
    }

    // Observe SnackBar dispatches
    val snackBarHostState = remember { SnackbarHostState() }
    // collectLatest lets a newer date-picker notification cancel a snackbar that is still
    // suspended in showSnackbar. These notifications use the host handed to the bottom sheet
    // layout.
    LaunchedEffect(Unit) {
        datePickerViewModel.notification.collectLatest { notification ->
            // For now we set default one, but we should support other
            snackBarHostState.showSnackbar(
                notification.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT,
                ),
            )
        }
    }

    val snackBarRepairState = remember { SnackbarHostState() }
    // Form view model notifications go to a separate host that is given to
    // DistantRepairFormScreen, so they are independent of the sheet's snackbar host.
    LaunchedEffect(Unit) {
        viewModel.notification.collectLatest { notification ->
            // For now we set default one, but we should support other
            snackBarRepairState.showSnackbar(
                notification.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT,
                ),
            )
        }
    }

    // Only a successful submission navigates to the confirmation route; a failed result causes no
    // navigation here.
    LaunchedEffect(Unit) {
        viewModel.sendRepairDataResult.collect { result ->
            if (result.isSuccess) {
                navController.navigate(DistantRepairFormRoutes.Confirmation)
            }
        }
    }

    // Keyed on the appointment id, so the formatted call date is requested again each time the id
    // changes to a new non-null value and is skipped while it is null.
    LaunchedEffect(viewCalendarState.calendarAppointmentUiModel.appointmentId) {
        viewCalendarState.calendarAppointmentUiModel.appointmentId?.let {
            viewModel.getCallDateFormatted()
        }
    }

    // Opens the legal sheet on first composition, through the same path as every other sheet, so
    // it is the first sheet content shown.
    LaunchedEffect(Unit) {
        onSheetSelected(DistantRepairFormBottomSheetScreen.BottomSheetLegal)
    }

    // onGetAvailableDates requests dates for the configured store code and the current contact
    // method, then opens the calendar sheet at once; the dates arrive later through
    // calendarViewState. Because this lambda is rebuilt on each recomposition, it reads the latest
    // viewState.
    DistantRepairFormScreen(
        navController = navController,
        viewState = viewState,
        snackbarHostState = snackBarRepairState,
        scope = scope,
        contactUsUiModel = viewContactUsState,
        contactUsBottomSheetState = modalSheetState,
        onBackPressed = onBackPressed,
        onSendRepairData = viewModel::submitRepairForm,
        onGetAvailableDates = {
            datePickerViewModel.getAvailableDates(
                AvailabilitiesCaller.DISTANT_REPAIRS,
                viewState.cyleTraConfig.storeCode,
                viewState.step1StateUIModel.contactMethod,
            )
            onSheetSelected(DistantRepairFormBottomSheetScreen.BottomSheetCalendar)
        },
        setEditStep = viewModel::validateStep,
        goToNextStep = viewModel::onStepNext,
        setContactMethod = viewModel::selectContactMethod,
        setPhoneNumber = viewModel::setContactDetails,
        setDescription = viewModel::setReference,
        getPhoto = takePicture,
        openSheet = { screen ->
            if (screen == DistantRepairFormBottomSheetScreen.BottomSheetTutorial) {
                // Only the tutorial sheet records a tracking event when it opens; every other
                // screen passed to openSheet is opened without one.
                viewModel.showTrackingDetails(DistantRepairTrackingUiModel.HowToTakePictureClickedEvent)
            }
            onSheetSelected(screen)
        },
        addToCalendar = addToCalendar,
        goToCareService = goToCareService,
        onCallButtonClicked = onCallButtonClicked,
        onEmailButtonClicked = onEmailButtonClicked,
        onContactUsSelected = onContactUsSelected,
        onZipPostalCodeUpdated = viewModel::setCallDate,
    )

    // The overlay is composed after the screen, so it is drawn above it for as long as viewState
    // reports loading.
    if (viewState.isLoading) {
        LVLoadingOverlay()
    }

    // The form sheet is composed only while its state reports it as shown. Dismissing it by
    // gesture or the close control goes through onDismissSheet, which hides it and clears the
    // screen.
    if (modalBottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            sheetState = modalBottomSheetState,
            onDismissRequest = onDismissSheet,
            closeContentDescription = stringResource(CoreR.string.alt_close),
        ) {
            // If bottomSheetScreen is null, the sheet is composed with an empty body.
            bottomSheetScreen?.let { screen ->
                DistantRepairFormBottomSheetLayout(
                    currentSheet = screen,
                    viewState = viewState,
                    calendarViewState = viewCalendarState,
                    snackbarHostState = snackBarHostState,
                    onDeletePhoto = onRemovePhoto,
                    getStoreTimeSlotList = onDateSelected,
                    onSelectTimeSlot = onSlotSelected,
                    onCloseBottomSheet = onDismissSheet,
                    onTrackExclusionBottomSheet = {
                        viewModel.showTrackingDetails(DistantRepairTrackingUiModel.PostalCodeExclusionAppearedEvent)
                    },
                    onAcceptLegal = onClickLegalInformationInTheBottomSheet,
                )
            }
        }
    }

    // The contact-us sheet is composed on every pass and opened through modalSheetState. Its terms
    // sheet gets its own remembered state, and accepting the terms calls resetForm on the form
    // view model.
    ContactUsBottomSheet(
        contactUsUiModel = viewContactUsState,
        contactUsBottomSheetState = modalSheetState,
        termsAndConditionsBottomSheetState = rememberLVModalBottomSheetState(),
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = viewModel::resetForm,
    )
}
