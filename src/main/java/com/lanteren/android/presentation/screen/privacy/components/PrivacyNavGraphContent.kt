/*
 * Registers the three privacy destinations on a navigation graph, each keyed by a PrivacyRoutes
 * object. The class is itself a NavGraphBuilder lambda, so it can be passed wherever a
 * graph-building block is expected. Each call to invoke adds the same three routes and forwards
 * the captured state and callbacks into each destination's content.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.privacy.PrivacyViewModelImpl

/**
 * Constructor values are captured once, so a new showBottomSheet value only takes effect when a
 * new instance is built and invoked.
 */
class PrivacyNavGraphContent(
    private val viewModel: PrivacyViewModelImpl,
    private val showBottomSheet: Boolean,
    private val bottomSheetState: LVModalBottomSheetState,
    private val onDismiss: () -> Unit,
    private val navController: NavHostController,
    private val onAccept: () -> Unit,
    private val onDecline: () -> Unit,
    private val onNavigate: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // The Privacy destination slides up on enter and exit and slides down when popped back;
        // the other two destinations pass no transitions, so the NavHost defaults apply.
        builder.composable<PrivacyRoutes.Privacy>(
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) },
            content = PrivacyNavHostContent5(
                viewModel,
                showBottomSheet,
                bottomSheetState,
                onDismiss,
                navController,
                onAccept,
                onDecline,
            ),
        )
        // Arguments are positional and ordered differently from the Privacy destination (onAccept
        // comes before onDismiss), so each must line up with that content's own parameter list.
        builder.composable<PrivacyRoutes.PrivacyPreCompliance>(
            content = PrivacyNavHostContent6(
                viewModel,
                showBottomSheet,
                navController,
                onAccept,
                onDismiss,
                onDecline,
            ),
        )
        // Only this destination receives onNavigate, and it gets neither the bottom sheet flag nor
        // its state.
        builder.composable<PrivacyRoutes.PrivacyPiplCbdt>(
            content = PrivacyNavHostContent7(viewModel, navController, onAccept, onNavigate),
        )
    }
}
