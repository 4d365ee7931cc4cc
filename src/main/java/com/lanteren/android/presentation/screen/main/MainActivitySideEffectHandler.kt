/*
 * Maps each MainActivitySideEffect to an action on the activity: top-level navigation, a
 * notification-permission request, a bottom sheet, or deep and app links routed through
 * LinkViewModel. sheetState picks which sheet to render, while bottomSheetState controls whether
 * it is shown.
 */
package com.lanteren.android.presentation.screen.main

import android.Manifest
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.redirectlink.LinkViewModel
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType
import com.lanteren.android.presentation.screen.main.models.MainActivitySideEffect
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination

internal suspend fun handleMainActivitySideEffect(
    sideEffect: MainActivitySideEffect,
    navigationState: MainNavigationState,
    activity: MainActivity,
    bottomSheetState: LVModalBottomSheetState,
    sheetState: MutableState<MainActivityBottomSheetType?>
) {
    // Reading graph throws while no graph is set, so an effect arriving before navigation is ready
    // is ignored rather than reaching a navigate call.
    try {
        navigationState.navController.graph
    } catch (_: Exception) {
        return // no navigation graph available yet
    }
    when (sideEffect) {
        is MainActivitySideEffect.Navigation.NavigateTo -> {
            // Only CATALOG passes the catalog argument, and any other destination is ignored.
            when (sideEffect.destination) {
                MainTopLevelDestination.CATALOG ->
                    navigationState.navigateToMainTopLevelDestination(
                        sideEffect.destination,
                        sideEffect.catalog
                    )
                MainTopLevelDestination.SERVICES,
                MainTopLevelDestination.MY_LV ->
                    navigationState.navigateToMainTopLevelDestination(sideEffect.destination)
                else -> Unit
            }
        }

        is MainActivitySideEffect.RequestNotificationPermission -> {
            val permission: String = Manifest.permission.POST_NOTIFICATIONS
            activity.requestPermissionLauncher.launch(permission)
        }

        is MainActivitySideEffect.ShowAlreadySignedBottomSheet -> {
            // The sheet type is set before show() so that the sheet opens with the matching
            // content.
            sheetState.value = MainActivityBottomSheetType.AlreadySignedBottomSheet
            bottomSheetState.show()
        }

        is MainActivitySideEffect.ShowLanmeZoBottomSheet -> {
            // The effect's url is carried into the sheet type.
            sheetState.value = MainActivityBottomSheetType.SighCallBottomSheet(sideEffect.url)
            bottomSheetState.show()
        }

        is MainActivitySideEffect.Navigation.NavigateToDeepLink -> {
            val viewModel: MainActivityViewModel = activity.viewModel
            // If the extra is missing or its key does not resolve, the current feed tab stays
            // unchanged.
            val key: String? = activity.intent.getStringExtra("KEY_FEED_TAB")
            val tabFromDeepLink: FeedTab? = key?.let { FeedTab.fromKey(it) }
            tabFromDeepLink?.let { viewModel.selectFeedTab(it) }

            navigationState.navigateToMainTopLevelDestination(
                sideEffect.destination
            )

            // uri pairs the link with a source route, which becomes primaryRoute. If the pair is
            // null, navigation still happens but link handling is skipped.
            val deepLinkUrl: Uri? = sideEffect.uri?.first
            val source: String? = sideEffect.uri?.second
            // A Uri without a host, such as a relative path, is not forwarded. isDeeplink defaults
            // to false when the TRACK_SHORTCUT extra is absent.
            val deepLinkUri: Uri? = deepLinkUrl?.takeIf { it.host != null }

            deepLinkUri?.let {
                val linkViewModel: LinkViewModel = activity.linkViewModel
                linkViewModel.handleDeeplink(
                    activityContext = activity,
                    deeplinkUrl = deepLinkUri,
                    primaryRoute = source,
                    isDeeplink = activity.intent.getBooleanExtra("TRACK_SHORTCUT", false)
                )
            }
        }

        is MainActivitySideEffect.Navigation.NavigateToAppLink -> {
            // Navigation happens before the link is resolved.
            navigationState.navigateToMainTopLevelDestination(sideEffect.destination)
            val linkViewModel: LinkViewModel = activity.linkViewModel
            linkViewModel.resolveLink(sideEffect.url)
        }
    }
}
