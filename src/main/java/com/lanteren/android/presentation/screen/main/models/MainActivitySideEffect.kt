/*
 * One-shot effects the main screen can emit. The three Navigation variants each carry a top-level
 * destination and differ in their extra target. The other effects ask for notification permission
 * or for one of two bottom sheets.
 */
package com.lanteren.android.presentation.screen.main.models

import android.net.Uri
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute

sealed class MainActivitySideEffect {
    sealed class Navigation : MainActivitySideEffect() {
        data class NavigateToAppLink(
            val destination: MainTopLevelDestination,
            val url: String
        ) : Navigation()

        data class NavigateTo(
            val destination: MainTopLevelDestination,
            val catalog: CatalogRoute?
        ) : Navigation()

        /**
         * The target here is a nullable pair of a Uri and a String, not a plain url.
         */
        data class NavigateToDeepLink(
        val destination: MainTopLevelDestination,
        val uri: Pair<Uri, String>?
        ) : Navigation()
    }

    data object RequestNotificationPermission: MainActivitySideEffect()

    data object ShowAlreadySignedBottomSheet: MainActivitySideEffect()

    /**
     * This is the only bottom-sheet effect that carries data: a url string.
     */
    data class ShowLanmeZoBottomSheet(
        val url: String
    ) : MainActivitySideEffect()
}
