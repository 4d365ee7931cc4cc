/*
 * Builds the certificate navigation graph, with List as the start destination and every transition
 * disabled. Each typed route constructs its entry class on the spot and invokes it with the
 * animated scope and back stack entry. One CertificateViewModel and the state collected from it
 * are shared by the list, add confirmation, NFC scan, Capucine and Visionnaire entries, so they
 * all read and reload the same certificate list. The add and transfer entries fetch their own Hilt
 * view models. Actions that leave the graph, such as PDFs, diamond details, contact and terms, go
 * through the caller's lambdas.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel

@Composable
internal fun CertificateNavHost(
	navController: NavHostController,
	viewModel: CertificateViewModel,
	shouldNavigateToAdd: Boolean,
	finish: () -> Unit,
	setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	routeToCertificateDiamondDetails: (certificate: CertificateDiamondUiModel) -> Unit,
	openPDF: (url: String) -> Unit,
	quitCertificates: () -> Unit,
	onContactUsSelected: (method: ContactUsMethod, subjectValue: Int, messageValue: Int) -> Unit,
	onAcceptTermsAndConditionsClicked: () -> Unit,
	onJourneyLinkClicked: (ValmeFenUiModel) -> Unit,
) {
	// Collected once here and passed down as a State, so each entry reads the current value itself
	// when it composes.
	val state = viewModel.viewState.collectAsState()

	// Keyed on Unit, so the jump to Add happens only on the first composition; a later change of
	// shouldNavigateToAdd is ignored. List, as the start destination, stays underneath, so back
	// from Add returns to it.
	LaunchedEffect(Unit) {
		if (shouldNavigateToAdd) {
			navController.navigate(CertificateRoute.Add)
		}
	}

	// Every transition lambda returns None, so destinations switch without animation in both
	// directions.
	NavHost(
		navController = navController,
		startDestination = CertificateRoute.List,
		enterTransition = { EnterTransition.None },
		exitTransition = { ExitTransition.None },
		popEnterTransition = { EnterTransition.None },
		popExitTransition = { ExitTransition.None },
	) {
		composable<CertificateRoute.List> {
			LocalProviderEntry(
				setSystemColors = setSystemColors,
				viewModel = viewModel,
				navController = navController,
				onCertificateSelected = routeToCertificateDiamondDetails,
				openPdf = openPDF,
				finish = finish,
				onContactUsSelected = onContactUsSelected,
				onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
			)(this, it)
		}
		composable<CertificateRoute.Add> {
			AddCertificateEntry(
				setSystemColors = setSystemColors,
				navController = navController,
			)(this, it)
		}
		composable<CertificateRoute.AddConfirmation> {
			CertificateConfirmationEntry(
				setSystemColors = setSystemColors,
				viewModel = viewModel,
				navController = navController,
			)(this, it)
		}
		composable<CertificateRoute.Transfer> {
			TransferEntry(
				setSystemColors = setSystemColors,
				navController = navController,
			)(this, it)
		}
		// Back from the transfer confirmation calls quitCertificates rather than popping within
		// this graph.
		composable<CertificateRoute.TransferConfirmation> {
			TransferConfirmationEntry(
				setSystemColors = setSystemColors,
				navController = navController,
				onBack = quitCertificates,
			)(this, it)
		}
		// Capucine, NFC scan and Visionnaire look up their certificate in the shared state by
		// route id, so they depend on the list already loaded there.
		composable<CertificateRoute.Capucine> {
			CapucineEntry(
				setSystemColors = setSystemColors,
				navController = navController,
				state = state,
			)(this, it)
		}
		composable<CertificateRoute.NfcScan> {
			NfcScanEntry(
				setSystemColors = setSystemColors,
				navController = navController,
				onContactUsSelected = onContactUsSelected,
				onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
				viewModel = viewModel,
				state = state,
			)(this, it)
		}
		composable<CertificateRoute.Visionnaire> {
			VisionnaireEntry(
				setSystemColors = setSystemColors,
				onJourneyLinkClicked = onJourneyLinkClicked,
				navController = navController,
				viewModel = viewModel,
				state = state,
			)(this, it)
		}
	}
}
