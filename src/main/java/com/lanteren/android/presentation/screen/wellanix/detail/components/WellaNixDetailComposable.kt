/*
 * Renders a detail screen for a personal product selection, switching between loading, error and
 * success content based on the view state. It also keeps a contact-us bottom sheet composed in
 * every state. A private top bar helper is shared by the error and success branches and offers
 * share and contact-us actions. Each contact choice is forwarded together with the system bar top
 * and bottom insets in whole pixels. On success, one paged product list is collected and shared by
 * the screen, a snackbar and a wishlist feedback watcher, and later resume events refresh the
 * wishlist status.
 */
package com.lanteren.android.presentation.screen.wellanix.detail.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.rememberLifecycleEvent
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailErrorScreen
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailLoadingScreen
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailScreen
import com.lanteren.android.presentation.screen.wellanix.detail.models.WellaNixDetailViewState
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPSnackBar
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPWishlistFeedbackWatcher
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds only UI state of its own: two sheet states, a snackbar host and a first-load flag. Data
 * comes in through the view state and the feedback flow, and every user action goes out through
 * the callbacks.
 */
@Suppress("LongParameterList")
@Composable
fun WellaNixDetailComposable(
    viewState: WellaNixDetailViewState,
    contactUsUiModel: ContactUsUiModel,
    wishlistFeedback: SharedFlow<PLPWishlistFeedbackUiModel>,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onUserChatConsentEnabled: () -> Unit,
    onBackPressed: () -> Unit,
    onProductClick: (productUiModel: PLPItemUiModel.ProductUiModel) -> Unit,
    onColorClick: (product: PLPItemUiModel.ProductUiModel, selected: ProductVariationUiModel) -> Unit,
    onWishlistChange: (productUiModel: PLPItemUiModel.ProductUiModel, inWishlist: Boolean) -> Unit,
    onUpdateWishlist: (wishlistFeedback: PLPWishlistUpdateUiModel) -> Unit,
    refreshWishlistStatus: () -> Unit,
    redirectToWishlist: () -> Unit,
    shareWishlist: () -> Unit,
    onRetry: () -> Unit,
) {
    // Used below as the LaunchedEffect key, so the effect restarts each time the observed
    // lifecycle event changes.
    val currentLifecycleEvent = rememberLifecycleEvent()
    // The options sheet and the terms-and-conditions sheet need separate states. Both are handed
    // to ContactUsBottomSheet, but the top bar can only open this first one.
    val contactUsSheetState = rememberLVModalBottomSheetState()
    val contactUsTermsAndConditionsSheetState = rememberLVModalBottomSheetState()
    // Remembered so that snackbars raised by PLPSnackBar appear in the same host the success
    // screen displays across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    val safeDrawPadding = WindowInsets.systemBars.asPaddingValues()
    // The raw float value of the Dp is passed to dpToPx, and toInt truncates the result, so any
    // fractional pixel is dropped.
    val topSafeDrawPadding = safeDrawPadding.calculateTopPadding().value.dpToPx().toInt()
    val bottomSafeDrawPadding = safeDrawPadding.calculateBottomPadding().value.dpToPx().toInt()
    // Remembered across recompositions so that only the first event seen by the effect is treated
    // as the initial load.
    var firstLoad by remember { mutableStateOf(true) }

    // Refresh the wishlist status when coming back to the screen, but not on the first load
    LaunchedEffect(currentLifecycleEvent) {
        when (currentLifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                // The first run of the effect never refreshes, whichever event it sees, because
                // the flag is still true.
                if (firstLoad.not()) {
                    refreshWishlistStatus()
                }
            }
            else -> Unit
        }
        // Cleared after the check, even when the first event is not ON_RESUME. For example, if the
        // first event seen is ON_START, the next ON_RESUME already triggers a refresh.
        firstLoad = false
    }

    when (viewState) {
        is WellaNixDetailViewState.Loading -> {
            // The loading state shows no top bar, so the contact-us sheet cannot be opened from
            // this screen while loading.
            WellaNixDetailLoadingScreen()
        }

        is WellaNixDetailViewState.Error -> {
            // The error top bar uses a fixed title and a share action whose click does nothing,
            // since there is no wishlist to share.
            WellaNixDetailErrorScreen(
                topBar = {
                    WellaNixDetailTopBar(
                        title = stringResource(CoreR.string.services_my_personal_selections_title),
                        contactUsUiModel = contactUsUiModel,
                        openShareWishlist = {},
                        openContactUsSheet = contactUsSheetState::show,
                        onContactUsSelected = { contactUsMethod -> onContactUsSelected(contactUsMethod, topSafeDrawPadding, bottomSafeDrawPadding) },
                        onBackPressed = onBackPressed,
                    )
                },
                onRetryClick = onRetry,
            )
        }

        is WellaNixDetailViewState.Success -> {
            // Collected once and passed to the screen, the snackbar and the watcher, so all three
            // read the same paging state.
            val lazyPagingItemsProduct = viewState.products.collectAsLazyPagingItems()

            WellaNixDetailScreen(
                items = lazyPagingItemsProduct,
                title = viewState.title,
                description = viewState.clientAdvisorText.orEmpty(),
                creationDate = viewState.selectionDate,
                snackBarHostState = snackbarHostState,
                topBar = {
                    WellaNixDetailTopBar(
                        title = viewState.selectionType?.let { stringResource(it.titleRes) }.orEmpty(),
                        contactUsUiModel = contactUsUiModel,
                        openShareWishlist = shareWishlist,
                        openContactUsSheet = contactUsSheetState::show,
                        onContactUsSelected = { contactUsMethod -> onContactUsSelected(contactUsMethod, topSafeDrawPadding, bottomSafeDrawPadding) },
                        onBackPressed = onBackPressed,
                    )
                },
                onProductClick = onProductClick,
                onColorClick = onColorClick,
                onWishlistChange = onWishlistChange,
            )

            // Filter errors are not tracked on this screen, so that callback is left empty.
            PLPSnackBar(
                snackBarHostState = snackbarHostState,
                items = lazyPagingItemsProduct,
                wishlistFeedback = wishlistFeedback,
                onSnackbarClick = redirectToWishlist,
                trackFilterError = {},
            )

            // An authentication signal from the watcher is handled by refreshing the wishlist
            // status, the same action used on resume.
            PLPWishlistFeedbackWatcher(
                items = lazyPagingItemsProduct,
                feedback = wishlistFeedback,
                onUpdateWishlist = onUpdateWishlist,
                onAuth = refreshWishlistStatus,
            )
        }
    }

    // Composed outside the state switch, so the sheet exists in all three states and appears only
    // when its sheet state is shown.
    ContactUsBottomSheet(
        contactUsUiModel = contactUsUiModel,
        contactUsBottomSheetState = contactUsSheetState,
        termsAndConditionsBottomSheetState = contactUsTermsAndConditionsSheetState,
        onContactUsSelected = { contactUsMethod -> onContactUsSelected(contactUsMethod, topSafeDrawPadding, bottomSafeDrawPadding) },
        onAcceptTermsAndConditionsClicked = {
            onUserChatConsentEnabled()
            onAcceptTermsAndConditionsClicked()
        },
    )
}

/**
 * Builds the top bar with back navigation, a share action and an optional contact-us icon.
 * Choosing a contact method is reported through onContactUsSelected.
 */
@Composable
private fun WellaNixDetailTopBar(
    title: String,
    contactUsUiModel: ContactUsUiModel,
    openShareWishlist: () -> Unit,
    openContactUsSheet: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onBackPressed: () -> Unit,
) {
    LVStandardTopBar(
        title = title,
        onBackClick = onBackPressed,
        actions = { colorScheme ->
            TopBarAction(
                iconRes = LVAppDalteTiaTheme.icons.share,
                contentDescription = stringResource(CoreR.string.alt_share),
                onClick = openShareWishlist,
                colorScheme = colorScheme,
            )

            Spacer(modifier = Modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing8))

            if (contactUsUiModel.canOpenContactUs) {
                // Shown only when canOpenContactUs is true. Tapping the notification skips the
                // options sheet and selects Chat directly.
                ContactUsIcon(
                    modifier = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing24),
                    contactUsUiModel = contactUsUiModel,
                    onClick = openContactUsSheet,
                    onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },
                )
            }
        },
    )
}
