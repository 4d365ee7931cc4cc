/*
 * Renders a read-only view of a wishlist shared by link, driven by the WishlistViewModel's state
 * flow. The collected state feeds three places: the top bar's contact-us icon, the body (a spinner
 * or the item list) and a contact-us bottom sheet composed after the Scaffold. Tapping the icon
 * opens that sheet through a sheet state remembered here. Accepting the sheet's terms goes through
 * the view model, which is handed the caller's callback.
 */
package com.lanteren.android.presentation.screen.wishlist.share.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Apart from the remembered sheet states, everything shown comes from the view model or the
 * parameters; shareUrl is passed through as the list title and may be null.
 */
@Composable
fun SharedWishlistComposable(
    viewModel: WishlistViewModel,
    shareUrl: String?,
    onBackPressed: () -> Unit,
    openProductDetails: (SkuIdUiModel, String) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit
) {
    // collectAsState recomposes this function on each new WishlistViewState, so every branch below
    // reflects the latest emission.
    val viewState: WishlistViewState by viewModel.viewState.collectAsState()
    val bottomSheetState = rememberLVModalBottomSheetState()
    // Kept separate from the contact-us sheet state so the terms-and-conditions sheet has its own
    // open state; here it is only handed to ContactUsBottomSheet.
    val tncBottomSheetState = rememberLVModalBottomSheetState()
    // The icon's tap handler, which shows the contact-us sheet.
    val showModalAction: () -> Unit = { bottomSheetState.show() }
    // Routes the system back gesture to the same callback as the top bar's back arrow.
    BackHandler { onBackPressed() }

    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.mylv_sharedwishlist_title),
                onBackClick = onBackPressed,
                actions = {
                    if (viewState.contactUsUiModel.canOpenContactUs) {
                        // A notification tap skips the sheet and requests the Chat method
                        // directly.
                        ContactUsIcon(
                            modifier = Modifier.padding(end = LVAppDalteTiaTheme.dimens.dimens16),
                            contactUsUiModel = viewState.contactUsUiModel,
                            onClick = showModalAction,
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) }
                        )
                    }
                }
            )
        }
    ) { contentPadding: PaddingValues ->
        Box(
            modifier = Modifier
                .background(color = surfaceLightColor(LVAppDalteTiaTheme, currentComposer, 0))
                .padding(paddingValues = contentPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Loading takes priority: while isLoading is true the spinner shows, even if a
            // wishlist is already present.
            if (viewState.isLoading) {
                ProgressView(
                    modifier = Modifier.align(Alignment.Center)
                )
            } else if (viewState.wishlist != null && !viewState.wishlist?.items.isNullOrEmpty()) {
                // Reached only when not loading and the wishlist has at least one item; a null
                // wishlist or one with zero items leaves the Box empty.
                SharedWishlistScreen(
                    viewState = viewState,
                    listTitle = shareUrl,
                    openProductDetail = openProductDetails
                )
            }
        }
    }

    // The terms callback is wrapped so the view model's acceptTermsAndConditions runs first and
    // receives the caller's onAcceptTermsAndConditionsClicked.
    ContactUsBottomSheet(
        viewState.contactUsUiModel,
        bottomSheetState,
        tncBottomSheetState,
        onContactUsSelected,
        onAcceptTermsAndConditionsClicked = { viewModel.acceptTermsAndConditions(onAcceptTermsAndConditionsClicked) }
    )
}
