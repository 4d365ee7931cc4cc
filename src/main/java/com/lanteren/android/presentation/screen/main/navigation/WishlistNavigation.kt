/*
 * Registers the wishlist route in a navigation graph and, on each recomposition, picks between the
 * wishlist screen and a welcome sign-in screen based on the login state collected from
 * authenticationViewModel. When signed in, it sets dark status bar icons, gets a Hilt wishlist
 * view model and wires its callbacks to back navigation, the catalog tab, product-detail intents
 * and the caller's contact-us handler. When signed out, it sets light icons and shows the welcome
 * screen, which starts AuthenticationActivity for login, register or social registration, each
 * tagged with the wishlist origin. Because the login state is observed, a change swaps the branch
 * without leaving the route.
 */
package com.lanteren.android.presentation.screen.main.navigation

import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVWishlistLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModelImpl
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.social.SocialLoginViewModelImpl
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeComposable
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.wishlist.WishlistDestinations
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModelImpl
import com.lanteren.android.presentation.screen.wishlist.components.WishlistComposable
import com.lanteren.android.presentation.screen.wishlist.model.WishlistTrackingUiModel
import com.lanteren.android.presentation.screen.wishlist.toIntent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * The context parameter both builds and starts every intent launched from this destination, so it
 * must be able to start activities.
 */
fun NavGraphBuilder.wishlistComposable(
    mainNavigationState: MainNavigationState,
    context: Context,
    authenticationViewModel: AuthenticationViewModel,
    welcomeViewModel: WelcomeViewModel,
    router: MainActivityRouter,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    // Pop transitions fall back to the enter/exit ones
    composable<WishlistRoute>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // The top and bottom system bar insets are read during composition, passed through dpToDp
        // and cut to whole numbers by toInt, dropping any fraction; they are used only as the
        // extra arguments to onContactUsSelected.
        val topPadding = WindowInsets
            .systemBars
            .asPaddingValues()
            .calculateTopPadding()
            .dpToDp()
            .toInt()
        val bottomPadding = WindowInsets
            .systemBars
            .asPaddingValues()
            .calculateBottomPadding()
            .dpToDp()
            .toInt()

        // collectAsState subscribes to listenLoginState, so any emission that changes isLoggedIn
        // recomposes this block and switches the branch below.
        val isLoggedIn = authenticationViewModel.listenLoginState
            .collectAsState()
            .value
            .isLoggedIn

        if (isLoggedIn) {
            // This runs directly in composition, so the icon colour is set again on every
            // recomposition of this branch, not just once.
            mainNavigationState.updateStatusBarIconsColor(
                SystemIcons.DARK,
            )
            // hiltViewModel uses the current ViewModelStoreOwner, here the route's back stack
            // entry, so the same instance survives recomposition.
            val viewModel = hiltViewModel<WishlistViewModelImpl>()
            // Keyed on Unit, this runs once each time the branch enters composition, including
            // after a logout and login flip. removeItems is called before trackWishlist in the
            // same coroutine.
            LaunchedEffect(Unit) {
                viewModel.removeItems(null)
                viewModel.trackWishlist(WishlistTrackingUiModel.WishlistScreen)
            }

            // onBack pops the shared nav controller, startWishlist switches to the catalog tab,
            // and the contact-us callback adds the inset values computed above. Store mode exit
            // does nothing on this route.
            LVWishlistLocalProvider {
                WishlistComposable(
                    viewModel = viewModel,
                    showAvatar = false,
                    onBack = { mainNavigationState.getNavController().popBackStack() },
                    startWishlist = { mainNavigationState.navigateToMainTopLevelDestination(MainTopLevelDestination.CATALOG) },
                    shareWishlist = viewModel::nativeShareWishlist,
                    onItemExpanded = viewModel::onItemExpanded,
                    onItemCollapsed = viewModel::onItemCollapsed,
                    deleteProduct = viewModel::deleteProduct,
                    openProductDetails = { sku, rmsCode ->
                        WishlistDestinations
                            .ToProductDetailsPage(sku, rmsCode)
                            .toIntent(context)
                            .startIntentActivity(context)
                    },
                    onExitStoreMode = {},
                    onContactUsSelected = { contactUsMethod ->
                        onContactUsSelected(contactUsMethod, topPadding, bottomPadding)
                    },
                    onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                )
            }
        } else {
            mainNavigationState.updateStatusBarIconsColor(
                SystemIcons.LIGHT,
            )
            // Social sign-in has its own view model, separate from the AuthenticationViewModelImpl
            // passed to the welcome screen below.
            val viewModel = hiltViewModel<SocialLoginViewModelImpl>()
            val socialLoginViewState = viewModel.viewState.collectAsState()
            val welcomeUiModel = welcomeViewModel.viewState.collectAsState()

            LaunchedEffect(Unit) {
                // collectLatest cancels an unfinished handler when a newer event arrives. A null
                // origin falls back to WISHLIST, so the registration screen always receives an
                // origin.
                viewModel.navToSocialRegisterEvent.collectLatest { uiModel ->
                    context.startActivity(
                        AuthenticationActivity.createIntentWithExtras(
                            context = context,
                            route = AuthenticationActivity.Routes.GOOGLE_SIGN_IN_REGISTER,
                            email = uiModel.email,
                            firstName = uiModel.firstName,
                            lastName = uiModel.lastName,
                            identityToken = uiModel.identityToken,
                            rawNonce = uiModel.rawNonce,
                            origin = uiModel.origin ?: TrackingAuthOrigin.WISHLIST,
                            entryPoint = uiModel.entryPoint,
                        ),
                    )
                }
            }

            val authViewModel: AuthenticationViewModelImpl = hiltViewModel()
            // The welcome state is copied with loginContext forced to DEFAULT, whatever
            // welcomeViewModel holds. Login and register start AuthenticationActivity on their
            // outside routes with DEFAULT and WISHLIST. Google sign-in is delegated to the social
            // view model, and null bottom-sheet actions are filtered out before reaching the
            // screen.
            WelcomeComposable(
                viewModel = authViewModel,
                viewState = welcomeUiModel.value.copy(loginContext = LoginContext.DEFAULT),
                socialLoginViewState = socialLoginViewState.value,
                onLoginClicked = {
                    context.startActivity(AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE, LoginContext.DEFAULT, TrackingAuthOrigin.WISHLIST))
                },
                onRegisterClicked = {
                    context.startActivity(AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE, LoginContext.DEFAULT, TrackingAuthOrigin.WISHLIST))
                },
                onGoogleClick = {
                    viewModel.onContinueWithGoogleClicked(context, false, TrackingAuthOrigin.WISHLIST)
                },
                sheetTypeFlow = viewModel.bottomSheetAction.filterNotNull(),
                notificationFlow = viewModel.notification,
            )
        }
    }
}
