/*
 * Builds the product screen's Compose content. It collects the activity view model's state, reacts
 * to it through effects, and then hosts the navigation graph starting at PdpRoute.Pdp. The effects
 * start a share when the share flag turns true, forward packaging changes to the activity outside
 * store mode, and turn pending messages and errors into haptic feedback and snackbars, clearing
 * them on the view model afterwards. The collected State, the remembered snackbar host state, the
 * nav controller and the system bar paddings go to PdpNavHostBuilder, so every route shares them.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVPdpLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.permissions.models.HandleNotificationsPermissionState
import kotlinx.coroutines.launch

internal class PdpOnCreateContent(
    private val activity: PdpActivity,
    private val isTablet: Boolean
) {
    @Composable
    operator fun invoke() {
        LVAppDalteTiaTheme {
            // Each new view state triggers recomposition; the State object itself is passed on, so
            // readers of its value always see the latest state.
            val state = activity.viewModel.viewState.collectAsState()
            val context = LocalContext.current

            // Reruns whenever the flag changes, but shares only when it is exactly true; false,
            // null or a null product do nothing, and turning the flag true again shares again.
            LaunchedEffect(state.value.isShareAvailable) {
                if (state.value.isShareAvailable == true) {
                    state.value.product?.let {
                        activity.destinationNavigation.shareProduct.shareProduct(
                            it.name,
                            it.image.path,
                            it.sku.value
                        )
                    }
                }
            }

            // In store mode this effect is not composed, so packaging changes are ignored; leaving
            // store mode composes it and runs it once with the current packaging.
            if (!state.value.isStoreMode) {
                LaunchedEffect(state.value.product?.packagingVariation) {
                    state.value.product?.packagingVariation?.let { packaging ->
                        activity.onChangePackaging(packaging)
                    }
                }
            }

            val haptic = LocalHapticFeedback.current
            // Remembered so the same host survives recomposition; both the collector below and the
            // navigation routes show snackbars through it.
            val snackbarHostState = remember { SnackbarHostState() }
            // Recomputed on each recomposition; both paddings are also keys of the builder's
            // remember, so a change in system bar insets rebuilds the builder.
            val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().dpToDp()
            val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().dpToDp()

            // Keyed on Unit and collecting the state, so messages or errors added later are shown
            // as they arrive.
            LaunchedEffect(Unit) {
                // snapshotFlow emits only when the pair differs from the last one, so clearing
                // both lists lets the same content be shown again later.
                snapshotFlow { state.value.messages to state.value.errors }.collect { (messages, errors) ->
                if (messages.isEmpty() && errors.isEmpty()) return@collect
                // Dismisses any visible snackbar so the new batch replaces it.
                snackbarHostState.currentSnackbarData?.dismiss()
                state.value.messages.forEach { notification ->
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    snackbarHostState.notifyMessage(
                        context = context,
                        message = notification.message,
                        action = notification.action
                    )
                }
                // Generic errors dismiss the current snackbar and suspend in showSnackbar until it
                // closes, so they show one after another; the errors handled with launch run in
                // child coroutines of this effect and do not hold up the loop.
                state.value.errors.forEach { error ->
                    when (error) {
                        is PdpViewState.Error.AddWishError,
                        is PdpViewState.Error.AddCartError,
                        is PdpViewState.Error.FetchInventoryError,
                        is PdpViewState.Error.FindNearestBoutiqueError,
                        is PdpViewState.Error.FollowError,
                        is PdpViewState.Error.GetProductColorError,
                        is PdpViewState.Error.GetProductError,
                        is PdpViewState.Error.GetVideoError,
                        is PdpViewState.Error.RemoveCartError,
                        is PdpViewState.Error.RemoveWishError,
                        is PdpViewState.Error.UnFollowError -> {
                            snackbarHostState.currentSnackbarData?.dismiss()
                            snackbarHostState.showSnackbar(context.getMessageError(error))
                        }

                        is PdpViewState.Error.FetchConnectBleError,
                        is PdpViewState.Error.FetchConnectRestError -> {
                            // In store mode a connection error offers a retry action that calls
                            // activity.checkPermission(); outside store mode it shows the generic
                            // message.
                            if (state.value.isStoreMode) {
                                launch {
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                    snackbarHostState.showSnackbar(
                                        message = context.getString(R.string.warning_disconnection_apy),
                                        actionLabel = context.getString(R.string.action_click_to_try_again)
                                    ).let {
                                        when (it) {
                                            SnackbarResult.Dismissed -> Unit
                                            SnackbarResult.ActionPerformed ->
                                                activity.checkPermission()
                                        }
                                    }
                                }
                            } else {
                                snackbarHostState.currentSnackbarData?.dismiss()
                                snackbarHostState.showSnackbar(context.getMessageError(error))
                            }
                        }

                        is PdpViewState.Error.AddWishLimitReachedError -> {
                            // Unlike the other cases, this does not dismiss the current snackbar
                            // first; choosing the action calls activity.onWishListClick().
                            launch {
                                snackbarHostState
                                    .showSnackbar(
                                        message = context.getString(
                                            R.string.wishlist_limit_reached_error
                                        ),
                                        actionLabel = context.getString(R.string.view_wishlist)
                                    )
                                    .let {
                                        when (it) {
                                            SnackbarResult.Dismissed -> Unit
                                            SnackbarResult.ActionPerformed -> {
                                                activity.onWishListClick()
                                            }
                                        }
                                    }
                            }
                        }
                    }
                    // Runs once per error, inside the loop: after the snackbar closes for
                    // suspending cases, and straight away for launched ones.
                    activity.viewModel.clearError()
                }
                // Called once per batch, after all errors, even when only errors were present.
                activity.viewModel.clearMessage()
                }
            }

            val permissionsState = activity.permissionViewModel
            // The callback calls activity.onDismissWithPretext().
            HandleNotificationsPermissionState(permissionsState) { activity.onDismissWithPretext() }

            // With an empty onBack, a back press is swallowed only in store mode while
            // canNavigateBack() is false, as read at the last recomposition.
            BackHandler(
                enabled = state.value.isStoreMode && !activity.viewModel.canNavigateBack(),
                onBack = {}
            )

            // Remembered so the same controller is used by NavHost and by the builder across
            // recompositions.
            val controller = rememberNavController()

            LVPdpLocalProvider {
                NavHost(
                    navController = controller,
                    startDestination = PdpRoute.Pdp,
                    enterTransition = { EnterTransition.None },
                    popExitTransition = { ExitTransition.None },
                    builder = remember(controller, activity, isTablet, state, context, topPadding, bottomPadding) {
                        PdpNavHostBuilder(
                            topPadding = topPadding,
                            bottomPadding = bottomPadding,
                            context = context,
                            snackbarHostState = snackbarHostState,
                            state = state,
                            controller = controller,
                            activity = activity,
                            isTablet = isTablet
                        )
                    }
                )
            }
        }
    }
}
