/*
 * Builds the BFF confirm-address screen from two view models. The repair view model supplies its
 * loading flag, the contact configuration and the care service detail, and the assessment view
 * model supplies the shipping and billing addresses plus its own loading flag. If either is
 * loading, a loader replaces the whole body. Every user action is passed out through a callback,
 * so navigation, dialing, email and payment all happen in the caller.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Confirm-address step of a repair (BFF): shows the shipping address the assessment holds, lets the
 * user change it, and proceeds to the payment of the loaded care service.
 */
@Composable
fun RepairConfirmAddressBffComposable(
    viewModel: RepairBffViewModel,
    viewModelAssessment: DistantRepairAssessmentBffViewModel,
    onNavigateUp: () -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (CareServiceTransactionIdUiModel?) -> Unit,
    onShippingAddClick: () -> Unit,
    onBillingAddClick: () -> Unit,
    onChatClick: () -> Unit,
    onPaymentClick: (CareServiceDetailUiModel) -> Unit,
) {
    // Both states are collected so the screen recomposes when either view model emits; the loading
    // check below reads both.
    val viewState by viewModel.viewState.collectAsState()
    val assessmentState by viewModelAssessment.viewState.collectAsState()
    // Starts from an empty ContactUsUiModel before the first emission, and the elvis falls back to
    // one again if the flow emits null, so canOpenContactUs can always be read.
    val contactUsUiModel = viewModel.contactUsUiModel.collectAsState(ContactUsUiModel()).value ?: ContactUsUiModel()
    val theme = LVAppDalteTiaTheme
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_title_shipping_address),
                onBackClick = onNavigateUp,
                actions = {
                    if (contactUsUiModel.canOpenContactUs) {
                        // Both the icon and its notification go to the chat callback; this screen
                        // shows no contact bottom sheet.
                        ContactUsIcon(contactUsUiModel = contactUsUiModel, onClick = onChatClick, onNotificationClick = onChatClick)
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { innerPadding ->
        if (viewState.isLoading || assessmentState.isLoading) {
            // Returning from the Scaffold content lambda skips the address column, so no address
            // or payment button shows while either view model is loading.
            RepairConfirmAddressLoadingScreen()
            return@Scaffold
        }
        // The background comes before the inner padding, so the light surface also fills the area
        // under the Scaffold's padding. The last padding adds a spacing16 margin inside the
        // scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.surfaceLightColor())
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(theme.spacings.spacing16),
        ) {
            // The shipping address text is shown as given; the button only reports the tap through
            // onShippingAddClick.
            Text(text = assessmentState.selectedAddressToDisplay, style = theme.typography.bodyS)
            LVButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = theme.spacings.spacing16),
                configuration = theme.buttons.secondary,
                text = stringResource(CoreR.string.dr_modify_address_cta),
                onClick = onShippingAddClick,
            )
            // The billing address is only asked for when the billing feature is on.
            if (assessmentState.isCyleTraBillingAddressEnabled) {
                // With no billing address chosen, orEmpty makes the line blank above the modify
                // button, so the row stays visible.
                Text(text = assessmentState.selectedBillingAddress?.description.orEmpty(), style = theme.typography.bodyS)
                LVButton(
                    modifier = Modifier.fillMaxWidth().padding(vertical = theme.spacings.spacing16),
                    configuration = theme.buttons.secondary,
                    text = stringResource(CoreR.string.dr_modify_address_cta),
                    onClick = onBillingAddClick,
                )
            }
            Text(
                text = stringResource(CoreR.string.dr_contact_info_title),
                modifier = Modifier.padding(vertical = theme.spacings.spacing16),
                style = theme.typography.headingS,
            )
            // The call action passes the configured contact number. The email action passes the
            // transaction id, which is null until the care service detail has loaded.
            RepairContactCard(
                contactPhoneNumber = viewState.cyleTraConfig.contactNumber,
                onCallButtonClicked = { onPhoneClick(viewState.cyleTraConfig.contactNumber) },
                onEmailButtonClicked = { onEmailClick(viewState.repairDetailUiModel?.transactionId) },
            )
            // The payment button appears only once the care service detail exists, and it hands
            // that detail to onPaymentClick.
            viewState.repairDetailUiModel?.let { detail ->
                LVButton(
                    modifier = Modifier.fillMaxWidth().padding(top = theme.spacings.spacing24),
                    configuration = theme.buttons.primary,
                    text = stringResource(CoreR.string.dr_cta_proceed_payment),
                    onClick = { onPaymentClick(detail) },
                )
            }
        }
    }
}
