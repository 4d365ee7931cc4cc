/*
 * Shows the transfer result using the owner name and keyword that the transfer screen stored in
 * its own saved state before navigating here. Both system back and the screen's back button call
 * the caller's onBack instead of popping. Its Hilt view model is used only to track the screen.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposable
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModelImpl

internal class TransferConfirmationEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val navController: NavHostController,
	val onBack: () -> Unit,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		val viewModel: CertificateTransferViewModel = hiltViewModel<CertificateTransferViewModelImpl>()

		// previousBackStackEntry is expected to be the transfer screen. If there is no previous
		// entry or a key is absent, the value is null and is passed on as null.
		val owner = navController
			.previousBackStackEntry
			?.savedStateHandle
			?.get<String>("owner")
		val keyword = navController
			.previousBackStackEntry
			?.savedStateHandle
			?.get<String>("keyword")

		// Intercepts system back so it cannot pop to the transfer form underneath; leaving goes
		// through onBack.
		BackHandler(
			onBack = { onBack() },
		)

		TransferCertificateConfirmationComposable(
			ownerName = owner,
			keyword = keyword,
			onBackPressed = onBack,
			trackScreen =
				{ viewModel.track(CertificateTrackingUiModel.CertificateTransferConfirmationScreen) }
		)
	}
}
