/*
 * Renders the care-services repair list, choosing among loading, empty and populated layouts from
 * the view model's collected view state. A screen-tracking event is sent to the view model when
 * the composable enters composition. A single bottom sheet state is created here and shared, so
 * the contact-us icon in the top bar can open the sheet that the populated screen displays.
 * Navigation and contact actions go out through the caller's callbacks, and pull-to-refresh calls
 * the view model directly.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairViewModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun RepairListComposable(
    viewModel: RepairViewModel,
    onTutorialLinkClicked: () -> Unit,
    onRepairCreationClicked: () -> Unit,
    onBackPressed: () -> Unit,
    onRepairClick: (uiModel: CareServiceUiModel) -> Unit,
    onTrackMyShipmentClick: (lineRef: String) -> Unit,
    onShowAssessmentClick: (careServiceId: CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (careServiceId: CareServiceIdUiModel) -> Unit,
    onDiscoverCareServicePromotionClick: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit
) {
    // Keyed on Unit, so the tracking call runs when this enters composition and is not repeated on
    // recompositions caused by state changes.
    LaunchedEffect(Unit) {
        viewModel.trackDistantRepair(
            DistantRepairTrackingUiModel.RepairListScreen
        )
    }
    val viewState = viewModel
        .viewState
        .collectAsState()
    // The initial value covers the time before the first emission, and the elvis fallback turns a
    // null emission into the same default model, so contactUsUiModel is never null below.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()
    // Remembered at this level so the instance passed to RepairListScreen is the same one whose
    // show is wired to the top bar icon.
    val bottomSheetState = rememberLVModalBottomSheetState()
    // Branch order matters: loading wins even when lists are already filled, so a refresh with one
    // ongoing repair still shows the loading screen.
    when {
        viewState.value.isLoading -> RepairListLoadingScreen {
            RepairListTopBar(onBackPressed)
        }

        // Empty only when both lists are empty; one ongoing repair and no history falls to the
        // full list screen. This layout uses the plain top bar without contact-us.
        viewState.value.repairsHistory.isEmpty() && viewState.value.repairsOnGoing.isEmpty() -> {
            RepairListEmptyScreen(
                topBar = {
                    RepairListTopBar(onBackPressed)
                },
                isTutorialEnabled = viewState.value.featureFlags.isTutorialEnabled,
                onTutorialLinkClicked = onTutorialLinkClicked,
                isNewRepairEnabled = viewState.value.featureFlags.isRepairCreationEnabled,
                onRepairCreationClicked = onRepairCreationClicked,
            )
        }

        else -> RepairListScreen(
            viewState = viewState.value,
            bottomSheetState = bottomSheetState,
            contactUsUiModel = contactUsUiModel,
            topBar = {
                RepairListTopBarWithContactUs(
                    contactUsUiModel = contactUsUiModel,
                    onContactUsSelected = onContactUsSelected,
                    onClick = bottomSheetState::show,
                    onBackPressed = onBackPressed,
                ) },
            onTutorialLinkClicked = onTutorialLinkClicked,
            onRepairItemClicked = onRepairClick,
            onTrackMyShipmentClick = onTrackMyShipmentClick,
            onShowAssessmentClick = onShowAssessmentClick,
            onConfirmAddressClick = onConfirmAddressClick,
            onRepairCreationClicked = onRepairCreationClicked,
            onDiscoverCareServicePromotionClick = onDiscoverCareServicePromotionClick,
            onRefreshRepairList = viewModel::onRefresh,
            onContactUsSelected = onContactUsSelected,
        )
    }
}

/**
 * Top bar for the loading and empty states, sharing its title with the contact-us variant.
 */
@Composable
fun RepairListTopBar(onBackPressed: () -> Unit) {
    LVStandardTopBar(
        title = stringResource(CoreR.string.my_lv_dashboard_care_services),
        onBackClick = onBackPressed
    )
}

/**
 * Top bar for the populated list; onClick is the bottom sheet opener passed in by
 * RepairListComposable.
 */
@Composable
fun RepairListTopBarWithContactUs(
    contactUsUiModel: ContactUsUiModel,
    onContactUsSelected: (ContactUsMethod)->Unit,
    onClick: ()->Unit,
    onBackPressed: () -> Unit
) {
    LVStandardTopBar(
        title = stringResource(CoreR.string.my_lv_dashboard_care_services),
        onBackClick = onBackPressed,
        actions = {
              if(contactUsUiModel.canOpenContactUs){
                  // Shown only when canOpenContactUs is true. Tapping the icon opens the sheet,
                  // while the notification tap reports ContactUsMethod.Chat directly without
                  // opening the sheet.
                  ContactUsIcon(
                      modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                      contactUsUiModel = contactUsUiModel,
                      onClick = onClick,
                      onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },

                  )
              }
        }
    )
}
