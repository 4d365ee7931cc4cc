/*
 * Builds the confirm-address step of a repair as a LazyColumn. Loading flags and contact details
 * come from the repair view model, and addresses come from the assessment view model. Any one of
 * three loading flags swaps the list for a loader. The payment button builds a web view intent for
 * the repair's pay-by-link URL and hands it to onPayNow, so the caller decides how to start it.
 */
package com.lanteren.android.presentation.screen.repairs.components

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.repairs.RepairViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Confirm-address step of a repair: shows the chosen shipping (and, when enabled, billing)
 * address, lets the user change them, and opens the pay-by-link page of the repair.
 */
@Composable
fun RepairConfirmAddressComposable(
    repairViewModel: RepairViewModel,
    assessmentViewModel: DistantRepairAssessmentViewModel,
    onBackRequest: () -> Unit,
    onPhoneCall: (String) -> Unit,
    onEmailSupport: (CareServiceTransactionIdUiModel?) -> Unit,
    onModifyAddress: () -> Unit,
    onBillingModifyAddress: () -> Unit,
    onPayNow: (Intent) -> Unit,
    onSummaryTabSelected: (LazyListState) -> Unit,
) {
    // Both view model states are collected as Compose state, so the list rebuilds when either
    // changes.
    val viewState by repairViewModel.viewState.collectAsState()
    val assessmentState by assessmentViewModel.viewState.collectAsState()
    // The context is captured during composition because the pay button's click lambda runs
    // outside it and needs the context to build the web view intent.
    val context = LocalContext.current
    // Remembered above the loading branch, so the same list state is reused when the list comes
    // back after a loader.
    val listState = rememberLazyListState()
    val theme = LVAppDalteTiaTheme
    Scaffold(
        topBar = {
            LVStandardTopBar(title = stringResource(CoreR.string.dr_title_shipping_address), onBackClick = onBackRequest)
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        if (viewState.isLoading || assessmentState.addressesLoader || assessmentState.updateLoader) {
            // Address loading and address updates each block the list, as does the repair's own
            // loading flag. Returning here skips the LazyColumn entirely.
            RepairConfirmAddressLoadingScreen()
            return@Scaffold
        }
        // The LazyColumn scrolls through listState. The padding applied after innerPadding shrinks
        // the scrolling area by a spacing16 margin.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.surfaceLightColor())
                .padding(innerPadding)
                .padding(theme.spacings.spacing16),
            state = listState,
        ) {
            // Each item groups an address line with its modify button, so the two scroll as one
            // row.
            item {
                Text(text = assessmentState.selectedAddressToDisplay, style = theme.typography.bodyS)
                LVButton(
                    modifier = Modifier.fillMaxWidth().padding(vertical = theme.spacings.spacing16),
                    configuration = theme.buttons.secondary,
                    text = stringResource(CoreR.string.dr_modify_address_cta),
                    onClick = onModifyAddress,
                )
            }
            // The billing address is only asked for when the billing feature is on.
            if (assessmentState.isCyleTraBillingAddressEnabled) {
                item {
                    // A missing billing address shows as blank text instead of hiding the row.
                    Text(text = assessmentState.selectedBillingAddress?.description.orEmpty(), style = theme.typography.bodyS)
                    LVButton(
                        modifier = Modifier.fillMaxWidth().padding(vertical = theme.spacings.spacing16),
                        configuration = theme.buttons.secondary,
                        text = stringResource(CoreR.string.dr_modify_address_cta),
                        onClick = onBillingModifyAddress,
                    )
                }
            }
            item {
                Text(
                    text = stringResource(CoreR.string.dr_contact_info_title),
                    modifier = Modifier.padding(vertical = theme.spacings.spacing16),
                    style = theme.typography.headingS,
                )
                // The email action sends the repair's transaction id, or null while no repair
                // detail is loaded.
                RepairContactCard(
                    contactPhoneNumber = viewState.cyleTraConfig.contactNumber,
                    onCallButtonClicked = { onPhoneCall(viewState.cyleTraConfig.contactNumber) },
                    onEmailButtonClicked = { onEmailSupport(viewState.repairDetailUiModel?.transactionId) },
                )
            }
            // Paying is offered only when the repair has a pay-by-link page.
            viewState.repairDetailUiModel?.payByLinkUrl?.takeIf { it.isNotEmpty() }?.let { payByLinkUrl ->
                item {
                    // The intent is built only on tap and is flagged as a distant-repair
                    // pay-by-link page. onPayNow then decides how to launch it.
                    LVButton(
                        modifier = Modifier.fillMaxWidth().padding(top = theme.spacings.spacing24),
                        configuration = theme.buttons.primary,
                        text = stringResource(CoreR.string.dr_cta_proceed_payment),
                        onClick = { onPayNow(WebViewActivity.createIntent(context, payByLinkUrl, isDistantRepairPBL = true)) },
                    )
                }
            }
        }
    }
}
