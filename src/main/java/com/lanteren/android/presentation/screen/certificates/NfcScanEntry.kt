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
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModelImpl

/**
 * Entry for the NFC scan. Unlike the other screens it sets LIGHT system icons.
 */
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
		setSystemColors(SystemIcons.LIGHT, SystemIcons.LIGHT)
		
		val route = routeEntry.toRoute<CertificateRoute.NfcScan>()
		
		val nfcViewModel = hiltViewModel<CertificateNfcScanViewModelImpl>()
		// Null when the list is not loaded or has no Visionnaire certificate with this id. The
		// scan still shows, and callbacks that need the certificate then do nothing.
		val certificate = (state.value as? CertificateViewState.Success)
			?.certificateList
			?.filterIsInstance<CertificateVisionnaireUiModel>()
			?.firstOrNull { it.identifier == route.certificateId }
		// Reassigned on every recomposition, so the NFC view model always holds the latest lookup,
		// including null.
		nfcViewModel.certificate = certificate
		
		CertificateNfcScanComposable(
			viewModel = nfcViewModel,
			onBack = navController::popBackStack,
			onContactUsSelected = onContactUsSelected,
			onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
			onScanNFCAgainClicked = { navController.openNfcScanView(route.testMode) },
			onVisionnaireReceivedSuccess = { viewModel.getCertificatesList() },
			onNFCResultViewShowUsernamePreview =
				{ certificate?.let { viewModel.openCertificateVisionnaire(it, true) } },
			onNFCResultViewOpenVisionnaire =
				{ certificate?.let { viewModel.openCertificateVisionnaire(it, true) } },
			onNFCResultViewVisionnaireError =
				{ certificate?.let { viewModel.openCertificateVisionnaire(it, true) } },
			onOpenLink =
				{ link -> certificate?.let { viewModel.onOpenLink(it, link) } }
		)
	}
}
