package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel

/**
 * The repair list: ongoing repairs first, then the history, each row a [RepairListItem]; the
 * contact-us sheet opened from the top bar is drawn over it.
 */
@Composable
fun RepairListScreen(
    viewState: RepairsViewState,
    bottomSheetState: LVModalBottomSheetState,
    contactUsUiModel: ContactUsUiModel,
    topBar: @Composable () -> Unit,
    onTutorialLinkClicked: () -> Unit,
    onRepairItemClicked: (CareServiceUiModel) -> Unit,
    onTrackMyShipmentClick: (String) -> Unit,
    onShowAssessmentClick: (CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (CareServiceIdUiModel) -> Unit,
    onRepairCreationClicked: () -> Unit,
    onDiscoverCareServicePromotionClick: () -> Unit,
    onRefreshRepairList: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
) {
    Scaffold(topBar = topBar, contentWindowInsets = WindowInsets.zeroInsets()) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            LazyColumn(modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)) {
                items(viewState.repairsOnGoing + viewState.repairsHistory) { repair ->
                    RepairListItem(
                        viewState = viewState,
                        repair = repair,
                        onRepairClick = { onRepairItemClicked(repair) },
                        onTrackMyShipmentClick = onTrackMyShipmentClick,
                        onShowAssessmentClick = onShowAssessmentClick,
                        onConfirmAddressClick = onConfirmAddressClick,
                    )
                }
            }
        }
    }
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = bottomSheetState,
        termsAndConditionsBottomSheetState = rememberLVModalBottomSheetState(),
        onContactUsSelected = onContactUsSelected,
        // Accepting the terms goes to the view model's refresh, which records the chat consent.
        onAcceptTermsAndConditionsClicked = onRefreshRepairList,

    )
}
