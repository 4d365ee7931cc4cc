/*
 * Shows the repair list screen, picking a loading view, an empty view or the full list from the
 * view model's state. The view state and the contact-us model are read as Compose state, so each
 * new value recomposes this function and picks the branch again. Most callbacks are passed
 * straight through to the chosen screen. Only chat-consent acceptance goes back into the view
 * model. One bottom-sheet state is shared by the top bar, which opens it, and the list screen that
 * shows it.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel

@Composable
fun RepairListBffComposable(
    viewModel: RepairBffViewModel,
    onTutorialLinkClicked: () -> Unit,
    onRepairCreationClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onRepairClick: (repairId: CareServiceShortUiModel) -> Unit,
    onTrackMyShipmentClick: (repairItemId: String) -> Unit,
    onShowAssessmentClick: (repairId: CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (repairId: CareServiceIdUiModel) -> Unit,
    onDiscoverCareServicePromotionClick: () -> Unit,
    onContactUsSelected: (methodId: ContactUsMethod) -> Unit,
) {
    // Report the screen for tracking once, on first composition
    LaunchedEffect(Unit) {
        viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.RepairListScreen)
    }
    val state by viewModel.viewState.collectAsState()
    // The initial value covers the time before the flow emits, and the elvis fallback replaces a
    // null emission, so the screens below always get a non-null model.
    val contactUs = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()
    // The sheet state is remembered across recompositions, so an open sheet stays open when the
    // state updates. It is created before the branch but used only by the full list.
    val sheetState = rememberLVModalBottomSheetState()
    when {
        // Loading is checked first, so empty lists during a load still show the loading screen.
        state.isLoading -> {
            RepairListLoadingScreen(
                topBar = ({
                    RepairListTopBar(
                        onBackPressed = onBackPressed
                    )
                })
            )
        }

        // Both lists must be empty for this branch. For example, no history and one ongoing repair
        // goes to the full list.
        state.repairsHistory.isEmpty() && state.repairsOnGoing.isEmpty() -> {
            RepairListEmptyScreen(
                topBar = ({
                    RepairListTopBar(
                        onBackPressed = onBackPressed
                    )
                }),
                isTutorialEnabled = state.featureFlags.isTutorialEnabled,
                onTutorialLinkClicked = onTutorialLinkClicked,
                isNewRepairEnabled = state.featureFlags.isRepairCreationEnabled,
                onRepairCreationClicked = onRepairCreationClicked,
            )
        }

        else -> {
            RepairListBffScreen(
                viewState = state,
                contactUsUiModel = contactUs,
                contactUsBottomSheetState = sheetState,
                topBar = {
                    RepairListTopBarWithContactUs(
                        contactUsUiModel = contactUs,
                        onContactUsSelected = onContactUsSelected,
                        onClick = { sheetState.show() },
                        onBackPressed = onBackPressed,
                    )
                },
                onTutorialLinkClicked = onTutorialLinkClicked,
                onRepairClick = onRepairClick,
                onTrackMyShipmentClick = onTrackMyShipmentClick,
                onShowAssessmentClick = onShowAssessmentClick,
                onConfirmAddressClick = onConfirmAddressClick,
                onRequestRepairClicked = onRepairCreationClicked,
                onDiscoverCareServicePromotionClick = onDiscoverCareServicePromotionClick,
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = viewModel::setUserChatConsentEnabled,
            )
        }
    }
}
