/*
 * Hosts the add-certificate destination. A Hilt view model scoped to this back stack entry
 * receives the submitted form values. The created callback navigates to the confirmation, and back
 * pops this destination.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposable
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModel
import com.lanteren.android.presentation.screen.certificates.diamonds.add.AddCertificateViewModelImpl

/**
 * The nav host constructs a new instance on every composition of the Add route, and the instance
 * holds only the lambdas and controller it is given.
 */
internal class AddCertificateEntry(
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
		// Called in the composable body, so it runs on every recomposition and not only once.
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)

		val viewModel: AddCertificateViewModel = hiltViewModel<AddCertificateViewModelImpl>()
		// This can be null when no software keyboard controller is available, which is why hide is
		// a safe call made just before the values reach the view model.
		val focusController = LocalSoftwareKeyboardController.current
		AddCertificateComposable(
			viewModel = viewModel,
			onFormSubmission = {
				focusController?.hide()
				viewModel.setFormValues(it)
			},
			// Add is popped as the confirmation opens, so repeated calls while the created state
			// holds do not stack confirmations.
			onCertificateCreated = {
				navController.navigate(CertificateRoute.AddConfirmation) {
					popUpTo(CertificateRoute.Add) { inclusive = true }
				}
			},
			onNavigateBackPressed = { navController.popBackStack() },
		)
	}
}
