/*
 * Shows the repair detail screen by wiring a repair view model and an assessment view model to the
 * UI. On first composition it sends one tracking event, asks the repair view model to load the
 * repair by id, and starts collectors for address updates and notifications. Both view states are
 * collected into Compose state, and the error flag selects the error screen or the detail screen.
 * Notifications from both view models go to one snackbar host. The contact-us sheet is drawn after
 * either screen and shares its sheet state with the detail screen.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairViewModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun RepairDetailComposable(
    viewModel: RepairViewModel,
    viewModelAssessment: DistantRepairAssessmentViewModel,
    careServiceUiModel: CareServiceUiModel?,
    careServiceId: CareServiceIdUiModel?,
    onBackPressed: () -> Unit,
    onRepairCancelled: () -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel) -> Unit,
    onAcceptEstimateClick: (CareServiceIdUiModel) -> Unit,
    onTrackMyShipmentClick: (String) -> Unit,
    onConfirmAddressClick: () -> Unit,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel) -> Unit,
    onCancelClick: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // Keyed on Unit, so this runs once when the composable enters composition and uses the
    // parameter values captured then. A later change to careServiceUiModel sends no new event. A
    // model whose isOnGoing is true gets the ongoing event, any other non-null model gets the
    // history event, and a null model sends nothing.
    LaunchedEffect(Unit) {
        when {
            careServiceUiModel?.isOnGoing == true -> viewModel.trackDistantRepair(
                DistantRepairTrackingUiModel.RepairDetailsOngoingScreen(
                    sku = careServiceUiModel.sku,
                    repairStatus = careServiceUiModel.myLVCareStatus.trackingLabel,
                ),
            )

            careServiceUiModel != null -> viewModel.trackDistantRepair(
                DistantRepairTrackingUiModel.RepairDetailsHistoryScreen(
                    sku = careServiceUiModel.sku,
                    repairStatus = careServiceUiModel.myLVCareStatus.trackingLabel,
                ),
            )
        }
    }

    // Loads by the model's id. When both careServiceUiModel and careServiceId are given, this and
    // the next effect each call onTrackingUrlReceived, so the call runs twice.
    LaunchedEffect(Unit) {
        careServiceUiModel?.let {
            viewModel.onTrackingUrlReceived(it.id.value)
        }
    }

    LaunchedEffect(Unit) {
        careServiceId?.let { id ->
            viewModel.onTrackingUrlReceived(id.value)
        }
    }

    val viewState by viewModel.viewState.collectAsState()
    val viewStateAssessment by viewModelAssessment.viewState.collectAsState()
    // The flow can emit null, so the elvis operator keeps a default ContactUsUiModel even after
    // the initial value has been replaced.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()

    val bottomSheetState = rememberLVModalBottomSheetState()

    // Reloads after each successful address update so the screen shows the new address. Only
    // careServiceUiModel is used here, so a screen opened with only careServiceId does not reload.
    LaunchedEffect(Unit) {
        viewModelAssessment.updateAddressResult.collect { result ->
            val isSuccess = !result.isFailure

            if (isSuccess) {
                careServiceUiModel?.let {
                    viewModel.onTrackingUrlReceived(it.id.value)
                }
            }
        }
    }

    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        // Each collector runs in its own child coroutine. Collecting both in one coroutine would
        // stop at the first collect, which only ends when that flow completes.
        launch {
            // collectLatest cancels a snackbar that is still waiting or showing when this flow
            // emits again. Null emissions are skipped.
            viewModelAssessment.notification.collectLatest { notification ->
                notification ?: return@collectLatest
                snackbarHostState.showSnackbar(
                    notification.toSnackbarVisuals(
                        context = context,
                        colorScheme = LVColorScheme.DEFAULT,
                    ),
                )
            }
        }
        // This collector shares the same host with the one above, and showSnackbar suspends until
        // dismissal, so snackbars from the two view models are shown one at a time.
        launch {
            viewModel.notification.collectLatest { notification ->
                notification ?: return@collectLatest
                snackbarHostState.showSnackbar(
                    notification.toSnackbarVisuals(
                        context = context,
                        colorScheme = LVColorScheme.DEFAULT,
                    ),
                )
            }
        }
    }

    // The error screen still receives snackbarHostState, so notifications show there as well.
    if (viewState.isDetailError) {
        RepairDetailErrorScreen(snackbarHostState, onBackPressed)
    } else {
        RepairsDetailScreen(
            viewState = viewState,
            viewStateAssessment = viewStateAssessment,
            snackbarHostState = snackbarHostState,
            fetchSelectedAddress = viewModelAssessment::submitDeclineReason,
            onBackPressed = onBackPressed,
            onRepairCancelled = onRepairCancelled,
            onModifyDelivery = onModifyDelivery,
            onCancelClick = onCancelClick,
            onAcceptEstimateClick = onAcceptEstimateClick,
            onTrackMyShipmentClick = onTrackMyShipmentClick,
            onConfirmAddressClick = onConfirmAddressClick,
            onCallButtonClicked = onCallButtonClicked,
            onEmailButtonClicked = onEmailButtonClicked,
            contactUsUiModel = contactUsUiModel,
            onContactUsSelected = onContactUsSelected,
            contactUsBottomSheetState = bottomSheetState,
        )
    }

    // This is a separate state from bottomSheetState. It drives the terms sheet and is not
    // shared with RepairsDetailScreen.
    val sheetStateIsOpt = rememberLVModalBottomSheetState()
    // This sheet is composed in both branches, so it also exists on the error screen. Accepting
    // the terms resets the assessment view model's state.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = bottomSheetState,
        termsAndConditionsBottomSheetState = sheetStateIsOpt,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = { viewModelAssessment.reset() },
    )
}
