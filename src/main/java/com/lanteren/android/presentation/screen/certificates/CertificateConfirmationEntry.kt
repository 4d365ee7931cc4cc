package com.lanteren.android.presentation.screen.certificates

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.certificates.components.add.CertificateConfirmationScreen
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel

/**
 * Confirmation shown after adding; leaving it reloads the shared certificate list and pops back
 * to it.
 */
internal class CertificateConfirmationEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val viewModel: CertificateViewModel,
	val navController: NavHostController,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		// System back and the list button do the same thing: reload the list with the new
		// certificate and pop back to it.
		val backToList = {
			viewModel.getCertificatesList()
			navController.popBackStack(CertificateRoute.List, inclusive = false)
			Unit
		}
		BackHandler(onBack = backToList)
		CertificateConfirmationScreen(
			trackScreen =
				{ viewModel.openTracking(CertificateTrackingUiModel.CertificateActivationConfirmationScreen) },
			trackOpenCertificateList =
				{ viewModel.openTracking(CertificateTrackingUiModel.OpenCertificateListFromContifrmationEvent) },
			navigateToList = backToList,
		)
	}
}
