package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCertificatesLocalProvider
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposable
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel

/**
 * Entry for the start destination. It wires list callbacks either straight to the shared view
 * model or to navigation helpers that take the view model and controller.
 */
internal class LocalProviderEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val viewModel: CertificateViewModel,
	val navController: NavHostController,
	val onCertificateSelected : (certificate: CertificateDiamondUiModel) -> Unit,
	val openPdf : (url: String) -> Unit,
	val finish : () -> Unit,
	val onContactUsSelected: (method: ContactUsMethod, subjectValue: Int, messageValue: Int) -> Unit,
	val onAcceptTermsAndConditionsClicked: () -> Unit,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		// Runs on every recomposition, so the system bar colours are reset whenever this screen
		// recomposes, including after returning from the light NFC screen.
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		// The list must sit inside LVCertificatesLocalProvider so that the composition locals it
		// supplies are available to CertificateComposable.
		LVCertificatesLocalProvider {
			CertificateComposable(
				viewModel = viewModel,
				onAddCertificateClicked = { openAddCertificate(viewModel, navController) },
				onCertificateSelected = onCertificateSelected,
				onCertificateActionClicked = { onCertificateActionClicked(
						viewModel,
						navController,
						it,
						openPdf
					)
				},
				onFilterResultMultiChoiceSelected =
					{ viewModel.onFilterResultMultiChoiceSelected(it) },
				onCertificateClicked =
					{ openCertificate(viewModel, navController, it) },
				onSortSelected =
					{ viewModel.onSortSelected(it) },
				onRefreshList =
					viewModel::getCertificatesList,
				onBackPressed =
					finish,
				onTransferCertificateClicked =
					{ openCertificateTransfer(viewModel, navController, it) },
				onContactUsSelected =
					onContactUsSelected,
				onAcceptTermsAndConditionsClicked =
					onAcceptTermsAndConditionsClicked,
				onDiamondLineClick =
					viewModel::onViewStoneClicked
			)
		}
	}
}
