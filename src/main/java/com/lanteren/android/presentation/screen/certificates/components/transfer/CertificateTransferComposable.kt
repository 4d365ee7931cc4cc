/*
 * Connects the certificate transfer view model to its screen. It logs a tracking event once on
 * entry and collects the view state, passing it to CertificateTransferScreen along with the form
 * setter and the back callback. When the state's transferred flag becomes true, it routes to
 * confirmation with the two carried strings. Each non-null notification from the view model is
 * shown as a snackbar.
 */
package com.lanteren.android.presentation.screen.certificates.components.transfer

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun CertificateTransferComposable(
    viewModel: CertificateTransferViewModel,
    onBackPressed: () -> Unit,
    routeToTransferCertificateConfirmation: (String, String) -> Unit
) {
    // Keyed on Unit, so the screen tracking event fires once when the composable enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.track(CertificateTrackingUiModel.CertificateTransferScreen) }
    val context = LocalContext.current
    val viewState = viewModel.viewState.collectAsState()
    // Keyed on the transfer state, so the route callback is invoked once per change rather than
    // on each recomposition. Missing values fall back to empty strings.
    LaunchedEffect(viewState.value.transferred) {
        if (viewState.value.transferred.first) {
            val transferData = viewState.value.transferred.second
            routeToTransferCertificateConfirmation(
                transferData?.first ?: "",
                transferData?.second ?: ""
            )
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) {
        // Null notifications are dropped first. collectLatest cancels a snackbar that is still
        // pending when a newer notification arrives, so only the latest one stays on screen.
        viewModel.notification.filterNotNull().collectLatest {
            snackbarHostState.showSnackbar(it.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
        }
    }
    CertificateTransferScreen(
        snackbarHostState,
        viewState.value,
        viewModel::setFormValues,
        onBackPressed
    )
}
