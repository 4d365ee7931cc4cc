/*
 * Registers eight certificate destinations on a NavGraphBuilder and maps each typed
 * CertificateRoute to its content function. Because it is a (NavGraphBuilder) -> Unit, an instance
 * can serve as a nav host's builder lambda. Every destination is drawn through the same
 * screenContent wrapper and navController. The view model goes to the list, add-confirmation,
 * NFC-scan and Visionnaire destinations. One pendingState object is shared by the Capucine,
 * NFC-scan and Visionnaire destinations.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel

internal class CertificateNavGraph(
    private val screenContent: (borderWidth: Dp, content: @Composable () -> Unit) -> Unit,
    private val viewModel: CertificateViewModel,
    private val navController: NavHostController,
    private val onCertificateSelected: (CertificateUiModel) -> Unit,
    private val onCertificateTap: (CertificateUiModel) -> Unit,
    private val onBack: () -> Unit,
    private val nfcContent: (NavBackStackEntry, () -> Unit, NavController) -> Unit,
    private val onNfcDone: () -> Unit,
    private val onTransferDone: () -> Unit,
    private val pendingState: State<PendingState>,
    private val onVisionnaireAction: (CertificateVisionnaireUiModel) -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // The list destination also gets nfcContent and onNfcDone, the same NFC hooks that the
        // scan destination receives.
        builder.composable<CertificateRoute.List> {
            certificateListContent(
                screenContent, viewModel, navController,
                onCertificateSelected, onCertificateTap, onBack, nfcContent, onNfcDone,
            )
        }
        builder.composable<CertificateRoute.Add> {
            certificateAddContent(screenContent, navController)
        }
        builder.composable<CertificateRoute.AddConfirmation> {
            certificateAddConfirmationContent(screenContent, viewModel, navController)
        }
        builder.composable<CertificateRoute.Transfer> {
            certificateTransferContent(screenContent, navController)
        }
        // Only the transfer confirmation gets onTransferDone, and it takes navController first,
        // unlike the other content calls.
        builder.composable<CertificateRoute.TransferConfirmation> {
            certificateTransferConfirmationContent(navController, onTransferDone, screenContent)
        }
        // pendingState is passed as a State, not as its value, so the content reads whatever value
        // is current when it composes.
        builder.composable<CertificateRoute.Capucine> {
            certificateCapucineContent(screenContent, navController, pendingState)
        }
        builder.composable<CertificateRoute.NfcScan> {
            certificateNfcScanContent(
                screenContent, navController, nfcContent, onNfcDone, viewModel, pendingState,
            )
        }
        // onVisionnaireAction reaches only this destination.
        builder.composable<CertificateRoute.Visionnaire> {
            certificateVisionnaireContent(
                screenContent, onVisionnaireAction, navController, viewModel, pendingState,
            )
        }
    }
}
