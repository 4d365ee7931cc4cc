/*
 * Hosts the list destination and renders the list composable inside LVCertificatesLocalProvider.
 * Viewing a certificate branches on its concrete model type. Visionnaire and Capucine certificates
 * go to routes in this graph, Ruby certificates go to the PDF opener with their pdfUrl, and
 * Diamond certificates go to the external details callback.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCertificatesLocalProvider
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateComposable
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel

/**
 * Entry for the start destination. It wires list callbacks either straight to the shared view
 * model or to the action and tracking handlers that take the view model and controller.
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
	/**
	 * Retry re-runs getCertificatesList on the same shared view model that the add confirmation
	 * and Visionnaire entries reload. The list therefore shows whatever those screens fetched.
	 */
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		LVCertificatesLocalProvider {
			// Every view click is tracked before dispatch, whatever its type. Types other than the
			// four handled ones are tracked but go nowhere. Visionnaire is opened with false as
			// its second route argument, unlike the true passed after an NFC scan, so its back is
			// a single pop. Diamond certificates reach onCertificateSelected from both
			// routeToCertificateDetails and the view click. The stone lambda swaps argument order,
			// because the list supplies stoneId first while the view model takes the certificate
			// first. Transfer, cancel and unlock go to handler objects built with 0 or 1.
			CertificateComposable(
				viewModel = viewModel,
				addCertificate = {
					viewModel.openTracking(CertificateTrackingUiModel.AddCertificateEvent)
					navController.navigate(CertificateRoute.Add)
				},
				routeToCertificateDetails = onCertificateSelected,
				onViewCertificateClick = { certificate ->
					viewModel.openTracking(CertificateTrackingUiModel.OpenCertificateEvent(certificate))
					when (certificate) {
						is CertificateVisionnaireUiModel ->
							navController.navigate(CertificateRoute.Visionnaire(certificate.identifier, false))
						is CertificateCapucineUiModel ->
							navController.navigate(CertificateRoute.Capucine(certificate.identifier))
						is CertificateRubyUiModel -> openPdf(certificate.pdfUrl)
						is CertificateDiamondUiModel -> onCertificateSelected(certificate)
						else -> Unit
					}
				},
				trackCertificateTransferClick = CertificateTrackingHandler(viewModel, 0),
				onBottomSheetTransferClick = CertificateActionHandler(viewModel, navController, 0),
				onBottomSheetCancelClick = CertificateTrackingHandler(viewModel, 1),
				onRetryButtonClick = viewModel::getCertificatesList,
				onNavigateBackPressed = finish,
				onUnlockCertificateClick = CertificateActionHandler(viewModel, navController, 1),
				onContactUsSelected = onContactUsSelected,
				onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
				onViewStoneClicked = { stoneId, certificate -> viewModel.onViewStoneClicked(certificate, stoneId) },
			)
		}
	}
}
