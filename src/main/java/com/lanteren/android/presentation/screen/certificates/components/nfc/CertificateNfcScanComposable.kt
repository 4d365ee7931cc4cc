/*
 * Connects a CertificateNfcScanViewModel to CertificateNfcScanScreen and turns scan-state changes
 * into side effects. The collected viewState feeds the screen and an effect keyed on nfcScanState.
 * In that effect, Scanning starts reading through the view model with the host Activity, while
 * Success and Error go out to caller callbacks. Screen events go either to view model methods or
 * straight to the caller.
 */
package com.lanteren.android.presentation.screen.certificates.components.nfc

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState

@Composable
fun CertificateNfcScanComposable(
    viewModel: CertificateNfcScanViewModel,
    onBackPress: () -> Unit,
    onContactUsSelected: (ContactUsMethod, skuId: Int, isOnline: Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onScanSuccess: () -> Unit,
    onRetryClicked: () -> Unit = {},
    onHelpClicked: () -> Unit = {},
    onSkipClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
) {
    val viewState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // The cast throws if the context is not an Activity, so this composable must be hosted inside
    // one.
    val activity = context as Activity

    // Keyed on Unit, so onRetryClicked runs once when the composable enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        onRetryClicked.invoke()
    }

    // React to scan state changes: start reading, or report the outcome.
    LaunchedEffect(viewState.nfcScanState) {
        // The effect restarts only when nfcScanState changes by equality. An Error passes its
        // errorType's name to onLinkClicked.
        when (viewState.nfcScanState) {
            is NfcScanState.Scanning -> viewModel.startScanning(activity)
            is NfcScanState.Success -> onCancelClicked.invoke()
            is NfcScanState.Error -> onLinkClicked.invoke((viewState.nfcScanState as NfcScanState.Error).errorType.name)
            else -> {}
        }
    }

    // On terms acceptance, the view model is updated before the caller's callback runs.
    CertificateNfcScanScreen(
        viewState = viewState,
        onBackPress = onBackPress,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = {
            viewModel.acceptTermsAndConditions()
            onAcceptTermsAndConditionsClicked()
        },
        onScanClick = { viewModel.startScan(context) },
        // Closing the sheet clears the scan state, which removes the sheet.
        onNfcBottomSheetDismiss = viewModel::retry,
        onOpenNfcSettings = { context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS)) },
        onScanSuccess = onScanSuccess,
        onNeedHelpClick = onHelpClicked,
    )
}
