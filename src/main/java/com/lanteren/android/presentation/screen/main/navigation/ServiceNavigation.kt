/*
 * Adds the services destination to the navigation graph, keyed by ServiceRoute with fade
 * transitions both ways. Each composition reads the system-bar insets, requests dark status-bar
 * icons, and renders ServicesComposable with a Hilt view model inside LVServiceLocalProvider,
 * passing contact choices back with both insets.
 */
package com.lanteren.android.presentation.screen.main.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVServiceLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.services.ServicesViewModel
import com.lanteren.android.presentation.screen.services.ServicesViewModelImpl
import com.lanteren.android.presentation.screen.services.components.ServicesComposable

internal fun NavGraphBuilder.serviceComposable(
    mainNavigationState: MainNavigationState,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    composable<ServiceRoute>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) { _ ->
        val topBarPadding =
            WindowInsets.systemBars.asPaddingValues().calculateTopPadding().dpToDp().toInt()
        // toInt drops any fraction, so both values reach onContactUsSelected as whole numbers.
        val bottomPadding =
            WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().dpToDp().toInt()

        val iconsColor = SystemIcons.DARK
        // Called on every composition, so dark icons are requested whenever this destination is
        // shown.
        mainNavigationState.updateStatusBarIconsColor(iconsColor)

        LVServiceLocalProvider {
            // Scoped to this destination's back-stack entry, so the same instance survives
            // recomposition.
            val serviceViewModel: ServicesViewModel =
                hiltViewModel<ServicesViewModelImpl>()

            // The remembered lambda fixes the current insets into the three-argument callback and
            // is rebuilt only when the callback or an inset changes; with insets 24 and 48,
            // selecting a method calls onContactUsSelected(method, 24, 48).
            com.lanteren.android.presentation.screen.services.components.ServicesComposable(
                viewModel = serviceViewModel,
                onContactUsSelected = remember(
                    onContactUsSelected,
                    topBarPadding,
                    bottomPadding
                ) {
                    { method: ContactUsMethod ->
                        onContactUsSelected(method, topBarPadding, bottomPadding)
                    }
                },
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            )
        }
    }
}
