/*
 * Shows a product list with filters, search, quick access, sharing and contact options turned off,
 * keeping only product clicks, colour choice, wishlist updates, auth reload and back navigation.
 * State flows from the view model into PLPScreen, and user actions go back to the view model or to
 * the caller's lambdas. The screen view is reported to tracking when the list appears.
 */
package com.lanteren.android.presentation.screen.plp.components.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.plp.components.screens.PLPScreen
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel

/**
 * Product taps are forwarded only when the caller passes onProductClick; with the default null
 * they do nothing.
 */
@Composable
fun PLPSimpleComposable(
    viewModel: PLPViewModel,
    title: String?,
    onProductClick: ((PLPItemUiModel.ProductUiModel) -> Unit)? = null,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // Each new view state recomposes the screen with the latest product list.
    val modelState by viewModel.viewState.collectAsState()
    // Until the contact flow emits, a default ContactUsUiModel() is shown; a null emission also
    // falls back to a default in the PLPScreen call.
    val contactUs by viewModel.contactUsUiModel.collectAsState(initial = ContactUsUiModel())
    // Screen view is tracked once when the composable enters composition
    LaunchedEffect(key1 = Unit) {
        // The key never changes, so recompositions from new state do not resend this event; only
        // leaving and re-entering composition does.
        viewModel.trackPlp(
            PLPTrackingUiModel.Screen
        )
    }
    // The no-op lambdas, nulls and emptyList() switch off features this simple list does not offer.
    PLPScreen(
        viewState = modelState,
        state = null,
        contactUsUiModel = contactUs ?: ContactUsUiModel(),
        filtersState = null,
        quickAccessState = null,
        wishlistFeedback = viewModel.wishlistFeedback,
        categoryL3List = emptyList(),
        onCategoryL3Selected = { _, _ -> },
        onProductClick = { onProductClick?.invoke(it) },
        onColorClick = viewModel::selectVariation,
        onUpdateWishlist = viewModel::updateWishlist,
        onAuth = viewModel::reload,
        pageTitle = title,
        onOpenSearch = {},
        onBitmapShare = null,
        onBackClick = onBackClick,
        onFilterButtonClick = {},
        onFilterUpdate = { _, _, _, _, _ -> },
        onApplyFilters = {},
        onResetAllFilters = {},
        onFilterReset = { _, _ -> },
        onFilterBottomSheetDismiss = {},
        redirectToWishlist = {},
        onUpdateQuickAccessFiltersButtonState = {},
        onUpdateFiltersContainerVisibility = {},
        onQuickAccessCategoryClick = {},
        onQuickAccessFilterUpdate = { _, _ -> },
        onClearAllActiveFilters = {},
        trackQuickAccessFilterVisibility = {},
        trackSimpleFiltersSwipe = {},
        trackCloseFiltersEvent = {},
        trackFilterError = {},
        onContactUsSelected = {},
        trackCategoryL3ScrollPercentageReached = {},
        trackScreenshotTaken = {},
        onAcceptTermsAndConditionsClicked = {},
    )
}
