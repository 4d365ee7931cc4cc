/*
 * Shows one Visionnaire certificate, found by route id in the shared list state, together with the
 * username from that same Success state. Appearance, link and details actions are reported as
 * tracking events on the shared view model. Back behaviour depends on a route flag. Nothing is
 * drawn until the state is Success and contains the id.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireComposable
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel

internal class VisionnaireEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val onJourneyLinkClicked: (ValmeFenUiModel) -> Unit,
	val navController: NavHostController,
	val viewModel: CertificateViewModel,
	val state : State<CertificateViewState>,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		// The route carries the id and the flag: the list passes false, and the NFC scan passes
		// true.
		val route = routeEntry.toRoute<CertificateRoute.Visionnaire>()
		val isNavigatingAfterScanSuccess = route.isNavigatingAfterScanSuccess
		val certificateId = route.certificateId
		
		val pageState = state.value
		// Reading state.value here subscribes the composition, so the page appears as soon as the
		// state becomes Success.
		if (pageState !is CertificateViewState.Success) return
		
		val certificate = pageState
			.certificateList
			.filterIsInstance<CertificateVisionnaireUiModel>()
			.firstOrNull { it.identifier == certificateId }
			?: return
		
		// Read again from state within the same composition, so after the Success check above it
		// gives the same username as pageState.
		val username = (state.value as? CertificateViewState.Success)?.username
		
		CertificateVisionnaireComposable(
			certificate = certificate,
			username = username,
			onJourneyLinkClicked = onJourneyLinkClicked,
			// Right after a successful scan, back returns to the reloaded list (the certificate is
			// now unlocked) instead of the scan screen.
			onBackPressed = {
				if (isNavigatingAfterScanSuccess) {
					// The reload starts before the pop so the list underneath fetches the now
					// unlocked certificate.
					viewModel.getCertificatesList()
					// With inclusive set to false, List itself stays on the stack as the
					// destination shown.
					navController.popBackStack(CertificateRoute.List, inclusive = false)
				} else {
					// With the flag false the page was opened from the list, so a single pop
					// returns there.
					navController.popBackStack()
				}
			},
			onAppear =
				{ viewModel.openTracking(CertificateTrackingUiModel.CertificateVisionnaireDetailsScreen(certificate)) },
			onLinkAction =
				{ viewModel.openTracking(CertificateTrackingUiModel.ViewJourneyEvent(certificate)) },
			onSecondAction =
				{ viewModel.openTracking(CertificateTrackingUiModel.DetailsSectionEvent(certificate)) },
		)
	}
}
