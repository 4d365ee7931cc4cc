package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState

@Composable
fun AnimatedContentScope.CatalogNavHostContent(
    entry: NavBackStackEntry,
    state: MainNavigationState,
    catalogViewState: CatalogViewState,
    sendItemListView: (String, String) -> Unit,
    catalogNavController: NavHostController,
    trackPdpSelect: (CategoryL1UiModel) -> Unit,
    showWishlistF: (CategoryL1UiModel) -> Unit,
    onCategoryCarouselFilterItemWithoutFolderId: (NavHostController, CategoryL1UiModel, String) -> Unit,
    sendItemListClick: (String, String) -> Unit
) {
    // Runs once when this destination enters composition, so the status bar icons switch to light
    // here.
    LaunchedEffect(key1 = Unit) {
        state.updateStatusBarIconsColor(SystemIcons.LIGHT)
    }
    // The L1 id comes from the typed L2 route arguments and is matched against the loaded catalog
    // below.
    val backStackEntryId = entry.toRoute<CatalogRoutes.L2>().l1Id

    val currentCategoryL1 = catalogViewState.catalog?.categoryList?.firstOrNull { category ->
        category.id == backStackEntryId
    }

    // Nothing is drawn until the catalog is loaded and holds a category with this id; a null
    // catalog or an unknown id leaves the destination empty.
    if (currentCategoryL1 != null) {
        // Keyed on Unit, so the item-list view is sent once while this composable stays in
        // composition; recomposing with a new category title does not resend it.
        LaunchedEffect(Unit) {
            sendItemListView(currentCategoryL1.id, currentCategoryL1.title)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val contactUsTracker = LocalContactUsTracker.current

            // Keyed on the tracker, so the contact origin is set again if a different tracker is
            // provided.
            LaunchedEffect(contactUsTracker) {
                contactUsTracker.setOrigin(ContactUsOrigin.CATALOG.value)
            }
            CatalogL2Screen(
                currentCategoryL1,
                onBackPress = { catalogNavController.popBackStack() },
                onProductClick = { _ ->
                    trackPdpSelect(currentCategoryL1)
                    showWishlistF(currentCategoryL1)
                },
                onItemClick = { _ -> onCategoryCarouselFilterItemWithoutFolderId(catalogNavController, currentCategoryL1, backStackEntryId) },
                sendItemListClick = { sendItemListClick(currentCategoryL1.id, currentCategoryL1.title) }
            )
        }
    }
}

private suspend fun CatalogNavHostDarkStatusBar(state: MainNavigationState) {
    state.updateStatusBarIconsColor(SystemIcons.DARK)
}
