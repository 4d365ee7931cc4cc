/*
 * Hosts the NFC unlock scan for one Visionnaire certificate. It looks the certificate up by route
 * id in the shared list state, hands it to a scan view model, and maps scan outcomes to tracking
 * events and navigation. Unlike the detail screens it renders even when the state is not Success
 * or the id has no match. In that case the certificate is null, the tracking callbacks that need
 * it do nothing, and a successful scan reloads the list without navigating.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanComposable
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModelImpl
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel

internal class NfcScanEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val navController: NavHostController,
	val onContactUsSelected: (method: ContactUsMethod, subjectValue: Int, messageValue: Int) -> Unit,
	val onAcceptTermsAndConditionsClicked: () -> Unit,
	val viewModel: CertificateViewModel,
	val state : State<CertificateViewState>,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		// This is the only entry in the graph that asks for LIGHT on both bars.
		setSystemColors(SystemIcons.LIGHT, SystemIcons.LIGHT)
		
		val route = routeEntry.toRoute<CertificateRoute.NfcScan>()
		
		// Inside a NavHost destination, hiltViewModel is scoped to this back stack entry. The scan
		// view model therefore survives recomposition and is cleared when the entry is popped.
		val nfcViewModel: CertificateNfcScanViewModel = hiltViewModel<CertificateNfcScanViewModelImpl>()
		val certificate = (state.value as? CertificateViewState.Success)
			?.certificateList
			?.filterIsInstance<CertificateVisionnaireUiModel>()
			?.firstOrNull { it.identifier == route.certificateId }
		// Assigned on every composition, so the scan view model always holds the latest lookup,
		// including null.
		nfcViewModel.certificate = certificate
		
		CertificateNfcScanComposable(
			viewModel = nfcViewModel,
			onBackPress = { navController.popBackStack() },
			onContactUsSelected = onContactUsSelected,
			onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
			// A successful scan reloads the list and replaces the scan by the unlocked
			// certificate's Visionnaire page.
			onScanSuccess = {
				viewModel.getCertificatesList()
				certificate?.let {
					navController.navigate(CertificateRoute.Visionnaire(it.identifier, true)) {
						// Popping the route instance inclusively removes this scan screen, so the
						// Visionnaire page replaces it on top of whatever opened the scan.
						popUpTo(route) { inclusive = true }
					}
				}
			},
			onRetryClicked = { viewModel.openTracking(CertificateTrackingUiModel.CertificateUnlockNfcScreen) },
			onHelpClicked = { certificate?.let { viewModel.openTracking(CertificateTrackingUiModel.NeedHelpNfcEvent(it)) } },
			onCancelClicked =
				{ certificate?.let { viewModel.openTracking(CertificateTrackingUiModel.ActivateCertificateSuccessEvent(it)) } },
			onLinkClicked = { errorType ->
				certificate?.let { viewModel.openTracking(CertificateTrackingUiModel.NfcErrorEvent(it, errorType)) }
			},
		)
	}
}
