/*
 * Connects a repair detail screen to its two view models and routes its callbacks through
 * unchanged. On first composition it sends a tracking event, passes the care service id and
 * addressId to onAddressSelected, and starts collecting address-update results and both view
 * models' notifications. Both notification streams post to one shared SnackbarHostState, so
 * messages appear on whichever screen is showing. viewState.isDetailError chooses between the
 * error screen and the detail screen, and the contact-us bottom sheet is composed after either
 * one.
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
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun RepairDetailBffComposable(
    viewModel: RepairBffViewModel,
    viewModelAssessment: DistantRepairAssessmentBffViewModel,
    careService: CareServiceShortUiModel?,
    addressId: CareServiceIdUiModel?,
    onBackPressed: () -> Unit,
    onRepairCancelled: () -> Unit,
    onModifyDelivery: (CareServiceDetailUiModel?) -> Unit,
    onAcceptEstimateClick: (CareServiceIdUiModel) -> Unit,
    onTrackMyShipmentClick: (String?) -> Unit,
    onConfirmAddressClick: () -> Unit,
    onCallButtonClicked: (String) -> Unit,
    onEmailButtonClicked: (CareServiceTransactionIdUiModel?) -> Unit,
    onCancelClick: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    // LaunchedEffect(Unit) runs once when the composable enters composition, not on recomposition.
    // OnGoing care services report the ongoing screen and every other category reports the history
    // screen. A null careService sends no event.
    LaunchedEffect(Unit) {
        if(careService?.category == CareServiceCategory.OnGoing) {
            // A missing product or sku gives an empty sku.
            val skuUIModel = with(SkuIdUiModel) { careService.product?.sku.orEmpty() }
            viewModel.onTrackingUpdated(
                DistantRepairTrackingUiModel.RepairDetailsOngoingScreen(
                    skuUIModel,
                    careService.stepTitle
                )
            )
        } else if (careService != null) {
            val skuUIModel = with(SkuIdUiModel) { careService.product?.sku.orEmpty() }
            viewModel.onTrackingUpdated(
                DistantRepairTrackingUiModel.RepairDetailsHistoryScreen(
                    skuUIModel,
                    careService.stepTitle
                )
            )
        }
    }
    // When both careService and addressId are non-null, the effects here and below both call
    // onAddressSelected, one with each value.
    LaunchedEffect(Unit) {
        careService?.let {
            viewModel.onAddressSelected(it.id.value)
        }
    }
    LaunchedEffect(Unit) {
        addressId?.let {
            viewModel.onAddressSelected(it.value)
        }
    }
    val viewState by viewModel.viewState.collectAsState()
    val assessmentViewState by viewModelAssessment.viewState.collectAsState()
    // collectAsState starts from an empty ContactUsUiModel, and the elvis operator replaces any
    // null emission with one too. This means the screen and the sheet never receive null.
    val contactUsViewStateLoading = viewModel.contactUsUiModel.collectAsState(
        ContactUsUiModel()
    ).value ?: ContactUsUiModel()
    val contactUsBottomSheetState = rememberLVModalBottomSheetState()
    LaunchedEffect(Unit) {
        // After every update result that is not a failure, onAddressSelected is called again with
        // the care service id. Failed results are ignored. Collection lasts as long as this
        // composable stays in composition.
        viewModelAssessment.updateAddressResult.collect { result ->
            if (result.isFailure.not()) {
                careService?.let {
                    viewModel.onAddressSelected(it.id.value)
                }
            }
        }
    }
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Each flow is collected in its own child coroutine. Collecting both in sequence would never
    // reach the second flow, because the first collection never returns.
    LaunchedEffect(Unit) {
        launch {
            // showSnackbar suspends until the snackbar is dismissed, so collectLatest cancels a
            // snackbar that is still showing when a newer notification arrives. Null notifications
            // are skipped without cancelling anything.
            viewModelAssessment.notification.collectLatest { notification ->
                notification ?: return@collectLatest
                val snackbarVisuals = notification.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT
                )
                snackbarHostState.showSnackbar(snackbarVisuals)
            }
        }
        launch {
            viewModel.notification.collectLatest { notification ->
                val snackbarVisuals = notification.toSnackbarVisuals(
                    context,
                    LVColorScheme.DEFAULT
                )
                snackbarHostState.showSnackbar(snackbarVisuals)
            }
        }
    }
    // The error screen gets the same snackbar host, so notifications still appear after loading
    // fails.
    if (viewState.isDetailError) {
        RepairDetailErrorScreen(
            snackbarHostState = snackbarHostState,
            onBackPressed =onBackPressed
        )
    } else {
        RepairsDetailBffScreen(
            viewState = viewState,
            viewStateAssessment = assessmentViewState,
            snackbarHostState =snackbarHostState,
            onBackPressed =onBackPressed,
            onRepairCancelled = onRepairCancelled,
            onModifyDelivery =onModifyDelivery,
            onCancelClick = onCancelClick,
            onAcceptEstimateClick = onAcceptEstimateClick,
            onTrackMyShipmentClick = onTrackMyShipmentClick,
            onConfirmAddressClick = onConfirmAddressClick,
            onCallButtonClicked = onCallButtonClicked,
            onEmailButtonClicked = onEmailButtonClicked,
            contactUsUiModel = contactUsViewStateLoading,
            onContactUsSelected = onContactUsSelected,
            contactUsBottomSheetState = contactUsBottomSheetState
        )
    }
    // This sheet state is handed to ContactUsBottomSheet as its terms-and-conditions sheet state.
    val addressUnknownBottomSheetState = rememberLVModalBottomSheetState()
    // The sheet is composed on both branches and shares contactUsBottomSheetState with the detail
    // screen, which lets the screen open it. Accepting the terms forwards to
    // setUserChatConsentEnabled.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsViewStateLoading,
        contactUsBottomSheetState = contactUsBottomSheetState,
        termsAndConditionsBottomSheetState = addressUnknownBottomSheetState,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = viewModel::setUserChatConsentEnabled
    )
}
