/*
 * Events handled by the main screen UI. The navigation events mirror the Navigation side effects
 * field for field, although NavigateToTopLevelDestination renames destination and catalog.
 */
package com.lanteren.android.presentation.screen.main.models

import android.net.Uri
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute

sealed class MainActivityUiEvent {
    data class NavigateToTopLevelDestination(
        val topLevelDestination: MainTopLevelDestination,
        val catalogRoute: CatalogRoute?
    ) : MainActivityUiEvent()

    data class NavigateToAppLink(
        val destination: MainTopLevelDestination,
        val url: String
    ) : MainActivityUiEvent()

    /**
     * Unlike the side effect of the same name, this event carries a no-argument callback.
     */
    data class ShowAlreadySignedBottomSheet(val callBack: () -> Unit) : MainActivityUiEvent()

    data class NavigateToDeepLink(
        val destination: MainTopLevelDestination,
        val uri: Pair<Uri, String>?
    ) : MainActivityUiEvent()
}
