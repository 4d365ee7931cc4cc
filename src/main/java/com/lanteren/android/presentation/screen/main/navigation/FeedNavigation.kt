/*
 * Registers the feed destination in a navigation graph and chooses which feed screen it shows.
 * feedComposable adds FeedRoute without any animation and reads the system-bar insets each time
 * the destination composes. It wraps the content in LVFeedCompositionLocalProvider. Depending on
 * useNewFeed, it obtains a feed view model and a permissions view model through Hilt and passes
 * them, with the caller's callbacks, to FeedComposable or SydaViaComposable. Both branches wrap
 * the contact-us callback so the screen supplies only the method, while the two inset values are
 * added here.
 */
package com.lanteren.android.presentation.screen.main.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVFeedCompositionLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.feed.FeedViewModelImpl
import com.lanteren.android.presentation.screen.feed.components.FeedComposable
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModelImpl
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaComposable
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModelImpl
import kotlinx.coroutines.flow.StateFlow

/**
 * useNewFeed is read inside the destination lambda, so the value captured when the graph is built
 * decides the screen for the life of that graph.
 */
@Suppress("ParamsComparedByRef", "LongParameterList")
fun NavGraphBuilder.feedComposable(
    mainNavigationState: MainNavigationState,
    valmeFenNavigator: ValmeFenNavigator,
    useNewFeed: Boolean,
    feedTabOverride: StateFlow<FeedTab?>,
    onScrollUpLimitReached: (Boolean) -> Unit,
    onScrollStopped: () -> Unit,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit
) {
    // The same transitions are used for entering and for returning to the feed
    val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        EnterTransition.None
    }
    val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        ExitTransition.None
    }
    // All four transitions resolve to None, so the feed appears and disappears instantly,
    // including on back navigation.
    composable<FeedRoute>(
        enterTransition = enterTransition,
        exitTransition = exitTransition,
        popEnterTransition = enterTransition,
        popExitTransition = exitTransition
    ) {
        // titleMarginEnd is taken from the top system-bar inset, not an end inset. Both values are
        // recomputed on each recomposition, so an inset change produces new margins and, through
        // the remember keys below, a new contact-us lambda.
        val titleMarginEnd: Int = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().dpToDp().toInt()
        val contactUsIconMarginBottom: Int =
            WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().dpToDp().toInt()

        LVFeedCompositionLocalProvider {
            if (useNewFeed) {
                // The view models come from hiltViewModel inside a navigation destination, so they
                // are scoped to this back stack entry and survive recomposition.
                val newFeedViewModel: FeedViewModelImpl = hiltViewModel()
                val permissionsViewModel: PermissionsViewModelImpl = hiltViewModel()
                FeedComposable(
                    feedViewModel = newFeedViewModel,
                    permissionsViewModel = permissionsViewModel,
                    valmeFenNavigator = valmeFenNavigator,
                    feedTabOverride = feedTabOverride,
                    updateStatusBarsIcons = remember(mainNavigationState) {
                        // Remembering the bound reference keyed on mainNavigationState gives the
                        // screen a stable function across recompositions instead of a fresh
                        // reference each time.
                        mainNavigationState::updateStatusBarIconsColor
                    },
                    onScrollUpLimitReached = onScrollUpLimitReached,
                    onScrollStopped = onScrollStopped,
                    onContactUsSelected = remember(
                        onContactUsSelected,
                        titleMarginEnd,
                        contactUsIconMarginBottom
                    ) {
                        { method: ContactUsMethod ->
                            onContactUsSelected(
                                method,
                                titleMarginEnd,
                                contactUsIconMarginBottom
                            )
                        }
                    },
                    onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked
                )
            } else {
                // This branch mirrors the new-feed branch but uses SydaViaViewModelImpl and does
                // not receive feedTabOverride, so tab overrides reach only FeedComposable.
                val feedViewModel: SydaViaViewModelImpl = hiltViewModel()
                val permissionsViewModel: PermissionsViewModelImpl = hiltViewModel()
                SydaViaComposable(
                    sydaViaViewModel = feedViewModel,
                    permissionsViewModel = permissionsViewModel,
                    valmeFenNavigator = valmeFenNavigator,
                    updateStatusBarsIcons = remember(mainNavigationState) {
                        // Keyed on mainNavigationState like the other branch, so a new state
                        // object yields a new callback bound to it.
                        mainNavigationState::updateStatusBarIconsColor
                    },
                    onScrollUpLimitReached = onScrollUpLimitReached,
                    onScrollStopped = onScrollStopped,
                    onContactUsSelected = remember(
                        onContactUsSelected,
                        titleMarginEnd,
                        contactUsIconMarginBottom
                    ) {
                        { method: ContactUsMethod ->
                            onContactUsSelected(
                                method,
                                titleMarginEnd,
                                contactUsIconMarginBottom
                            )
                        }
                    },
                    onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked
                )
            }
        }
    }
}
