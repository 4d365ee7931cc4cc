/*
 * Binds the two personal selections destinations to their view models. Each screen collects its
 * view state and contact-us model, turns UI callbacks into view-model calls or navigation, and
 * hands both to its composable. The list navigates inside the graph through the NavHostController.
 * The detail screen reports product clicks upward through onItemClick, and starts the wishlist and
 * the share sheet itself from the local context. Only chat consent is handled here, in a coroutine
 * tied to each screen.
 */
package com.lanteren.android.presentation.screen.wellanix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistUpdateUiModel
import com.lanteren.android.presentation.screen.plp.models.mapper.toProductForWishlist
import com.lanteren.android.presentation.screen.wellanix.detail.WellaNixDetailViewModel
import com.lanteren.android.presentation.screen.wellanix.detail.WellaNixDetailViewModelImpl
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailComposable
import com.lanteren.android.presentation.screen.wellanix.list.WellaNixViewModel
import com.lanteren.android.presentation.screen.wellanix.list.WellaNixViewModelImpl
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixComposable
import com.lanteren.android.presentation.screen.wishlist.WishlistActivity
import com.lanteren.android.presentation.utils.shareTextWithSubject
import kotlinx.coroutines.launch

/**
 * List destination of the personal selections graph: a selection's card opens its detail route;
 * the back arrow leaves the screen through onBackClick.
 */
@Composable
fun WellaNixScreen(
    onBackClick: () -> Unit,
    navController: NavHostController,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    viewModel: WellaNixViewModel = hiltViewModel<WellaNixViewModelImpl>(),
) {
    // Recomposes whenever the view model emits a new Loading, Success or Error state.
    val viewState by viewModel.viewState.collectAsState()
    // The empty model covers the time before the first emission; a null emission is also replaced
    // by an empty model at the call below.
    val contactUsUiModel by viewModel.contactUsUiModel.collectAsState(ContactUsUiModel())
    // Consent calls launched here belong to the screen's composition and are cancelled when it
    // leaves.
    val scope = rememberCoroutineScope()
    // A card's selectionId becomes the Detail route argument, which the detail view model reads
    // back.
    WellaNixComposable(
        viewState = viewState,
        contactUsUiModel = contactUsUiModel ?: ContactUsUiModel(),
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        onUserChatConsentEnabled = { scope.launch { viewModel.onChatConsentEnabled() } },
        onItemClick = { sharing -> navController.navigate(WellaNixRoute.Detail(sharing.selectionId)) },
        reloadList = viewModel::reloadList,
        onBackPressed = onBackClick,
    )
}

/**
 * Detail destination: the selection read from the route by its view model, its products opening
 * through onItemClick, its share link in the system share sheet.
 */
@Composable
fun WellaNixDetailScreen(
    onBackClick: () -> Unit,
    onItemClick: (SkuIdUiModel) -> Unit,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    viewModel: WellaNixDetailViewModel = hiltViewModel<WellaNixDetailViewModelImpl>(),
) {
    // Captured outside the effect and the lambdas, so share and wishlist launches use this
    // composition's context.
    val context = LocalContext.current
    val viewState by viewModel.viewState.collectAsState()
    val contactUsUiModel by viewModel.contactUsUiModel.collectAsState(ContactUsUiModel())
    val scope = rememberCoroutineScope()
    // Keyed on the view model, so the collector starts once and restarts only for a new view
    // model; each emitted share opens the system share sheet with its text and title.
    LaunchedEffect(viewModel) {
        viewModel.sharedPersonalSelection.collect { share -> context.shareTextWithSubject(share.text, share.title) }
    }
    // A product tap sends only the sku found in product.data.value. A wishlist toggle maps the
    // product for the wishlist and wraps it, with the new in-wishlist flag, in one
    // PLPWishlistUpdateUiModel.
    WellaNixDetailComposable(
        viewState = viewState,
        contactUsUiModel = contactUsUiModel ?: ContactUsUiModel(),
        wishlistFeedback = viewModel.wishlistFeedback,
        onContactUsSelected = onContactUsSelected,
        onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        onUserChatConsentEnabled = { scope.launch { viewModel.onChatConsentEnabled() } },
        onBackPressed = onBackClick,
        onProductClick = { product -> onItemClick(product.data.value.sku) },
        onColorClick = viewModel::addVariationToBag,
        onWishlistChange = { product, inWishlist ->
            viewModel.updateWishlist(PLPWishlistUpdateUiModel(product.toProductForWishlist(), inWishlist))
        },
        onUpdateWishlist = viewModel::updateWishlist,
        refreshWishlistStatus = viewModel::onContinueShopping,
        redirectToWishlist = { context.startActivity(WishlistActivity.createIntent(context)) },
        shareWishlist = viewModel::onShareClick,
        onRetry = viewModel::retry,
    )
}
