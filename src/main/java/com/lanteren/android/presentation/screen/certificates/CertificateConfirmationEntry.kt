package com.lanteren.android.presentation.screen.certificates

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.certificates.components.add.CertificateConfirmationScreen
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModelImpl

/**
 * Confirmation shown after adding. It asks Hilt for an AddCertificateViewModel scoped to this
 * entry, so this is a separate instance from the one used on the Add screen.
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

		val addCertificateViewModel: AddCertificateViewModel = hiltViewModel<AddCertificateViewModelImpl>()

		// System back and the return-home button do the same thing, so both leave through the same
		// helper that takes the shared view model.
		BackHandler(
			onBack = { navController.onConfirmationScreenBackClicked(viewModel) },
		)
		CertificateConfirmationScreen(
			onConfirmationIllustrationClicked =
				{ addCertificateViewModel.navigateToDiamondCertificatesList() },
			onClickTrackOrder =
				{ addCertificateViewModel.navigateToCertificateList() },
			onClickReturnToHomeScreen =
				{ navController.onConfirmationScreenBackClicked(viewModel) },
		)
	}
}
