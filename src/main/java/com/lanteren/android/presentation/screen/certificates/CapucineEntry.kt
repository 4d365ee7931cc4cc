/*
 * Shows one Capucine certificate, chosen by the id in its route, from the list held in the shared
 * view state. Back is wired to a plain pop.
 */
package com.lanteren.android.presentation.screen.certificates

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.certificates.components.capucine.CertificateCapucineComposable
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState

internal class CapucineEntry(
	val setSystemColors: (
		statusBarColor: SystemIcons,
		navigationBarColor: SystemIcons,
	) -> Unit,
	val navController: NavHostController,
	val state : State<CertificateViewState>,
) {
	@Composable
	operator fun invoke(
		animatedVisibilityScope: AnimatedContentScope,
		routeEntry: NavBackStackEntry,
	) {
		setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
		
		// Decodes the typed route arguments from this back stack entry; the id is compared with
		// each certificate's identifier below.
		val certificateId = routeEntry.toRoute<CertificateRoute.Capucine>().certificateId
		
		val pageState = state.value
		// Reading state.value during composition subscribes to it. Until the state is Success,
		// only the bar colours are applied and the screen redraws once the state changes.
		if (pageState !is CertificateViewState.Success) return
		
		// An id with no matching Capucine certificate also returns early, leaving the destination
		// blank.
		val certificate = pageState
			.certificateList
			.filterIsInstance<CertificateCapucineUiModel>()
			.firstOrNull { it.identifier == certificateId }
			?: return
		CertificateCapucineComposable(
			certificate = certificate,
			onBackPressed = navController::popBackStack
		)
	}
}
