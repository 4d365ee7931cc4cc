/*
 * Composes the repair list from a RepairsViewState and the caller's callbacks, and keeps no state
 * of its own except the terms sheet state it remembers. A Scaffold places the caller's top bar, an
 * optional bottom button and a lazy list. The contact-us sheet is composed after the Scaffold, in
 * the same scope. Every callback goes straight to the element that fires it, so the caller decides
 * what each click does.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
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
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The repair list: the promotion banner, ongoing repairs, then the history, each row a
 * [RepairListItem], and the tutorial link; the request-repair button sits below, and the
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
    // contentWindowInsets are zeroed, so the paddingValues given to the content cover only the top
    // and bottom bars and the scaffold adds no system-bar inset of its own.
    Scaffold(
        topBar = topBar,
        // As on the BFF list: the request-repair button only when repair creation is enabled.
        bottomBar = {
            if (viewState.featureFlags.isRepairCreationEnabled) {
                LVButton(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing8,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                        bottom = LVAppDalteTiaTheme.spacings.spacing24,
                    ),
                    configuration = LVAppDalteTiaTheme.buttons.primary,
                    text = stringResource(CoreR.string.dr_cta_request_new_repair),
                    onClick = onRepairCreationClicked,
                )
            }
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Only horizontal padding is set here; the top gap comes from the promotion card's own
            // padding, and the tutorial link brings its own vertical spacing.
            LazyColumn(modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)) {
                // The promotion banner needs an ongoing repair and a configured promotion key.
                if (viewState.repairsOnGoing.isNotEmpty() && viewState.cyleTraConfig.careServicePromotionKey != null) {
                    // When either condition fails this item is missing; for example, with only
                    // history repairs the list starts directly at the first history row.
                    item {
                        CareServicePromotionCard(
                            Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                            onDiscoverCareServicePromotionClick,
                        )
                    }
                }
                // Ongoing rows come first, then history, each in list order. The rows have no key,
                // so Compose matches them by position. Worked count: 2 ongoing and 3 history
                // repairs, with a promotion key set and the tutorial flag on, give 1 + 5 + 1 = 7
                // list items. With both lists empty, only the tutorial link remains, and only if
                // it is enabled. Each row gets the whole viewState and its own click lambda, which
                // passes that repair.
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
                // The tutorial link closes the list when the tutorial is enabled.
                if (viewState.featureFlags.isTutorialEnabled) {
                    item {
                        LVLinkPrimary(
                            modifier = Modifier
                                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing32)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally),
                            text = stringResource(CoreR.string.dr_cta_tuto_repairs),
                            onClick = onTutorialLinkClicked,
                        )
                    }
                }
            }
        }
    }
    // The terms sheet state is remembered here, so it lasts as long as this screen's composition;
    // the contact sheet's state comes from the caller.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = bottomSheetState,
        termsAndConditionsBottomSheetState = rememberLVModalBottomSheetState(),
        onContactUsSelected = onContactUsSelected,
        // Accepting the terms goes to the view model's refresh, which records the chat consent.
        onAcceptTermsAndConditionsClicked = onRefreshRepairList,

    )
}
