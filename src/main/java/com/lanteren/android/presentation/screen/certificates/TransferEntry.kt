/*
 * Runs the transfer form. It reads the certificate stored under "certificate" in the previous
 * entry's saved state and starts the transfer on its own Hilt view model. On completion it writes
 * the owner and keyword to this entry's saved state, then opens the confirmation, which reads them
 * back through previousBackStackEntry.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.certificates.components.transfer.CertificateTransferComposable
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModelImpl
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel

internal class TransferEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val navController: NavHostController,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		val viewModel: CertificateTransferViewModel = hiltViewModel<CertificateTransferViewModelImpl>()

		// Evaluated on each composition of this entry. When there is no previous entry or no value
		// under that key, startTransfer is not called.
		navController.previousBackStackEntry
			?.savedStateHandle
			?.get<CertificateUiModel>("certificate")
			?.let { viewModel.startTransfer(it) }

		// The keys "owner" and "keyword" must match the ones TransferConfirmationEntry reads. They
		// are set before navigate, while currentBackStackEntry is still this transfer screen;
		// after navigating it would be the confirmation.
		CertificateTransferComposable(
			viewModel = viewModel,
			onBackPressed = { navController.popBackStack() },
			// The confirmation reads owner and keyword back from this entry; single top keeps
			// repeated calls while the transferred state holds from stacking confirmations.
			routeToTransferCertificateConfirmation = { owner, keyword ->
				navController.currentBackStackEntry?.savedStateHandle?.set("owner", owner)
				navController.currentBackStackEntry?.savedStateHandle?.set("keyword", keyword)
				navController.navigate(CertificateRoute.TransferConfirmation) { launchSingleTop = true }
			},
		)
	}
}
