/*
 * Renders the product page's trailing top-bar actions in a fixed order: contact, share, then
 * wishlist. The contact icon appears only when the model allows contact and the product's
 * availability is add-to-cart, back-in-stock or go-to-website. A fixed-width gap takes the share
 * slot when sharing is unavailable. The wishlist button appears only when `showWishlist` is true,
 * and its icon and spoken label follow the wishlist state.
 */
package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.TopBarActionScope
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpWishListTopBarButton
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductAvailabilityUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun PdpTopBarActions(
    scope: TopBarActionScope,
    scheme: LVColorScheme,
    model: ContactUsUiModel,
    state: PdpViewState,
    onContactClick: (ContactUsUiModel) -> Unit,
    onContactSelected: (ContactUsUiModel) -> Unit,
    onBottomSheetCallback: (PdpBottomSheetType?) -> Unit,
    onShareClick: () -> Unit,
    showWishlist: Boolean,
    productName: String,
    onWishlistClick: () -> Unit,
) {
    // Contact Us Button
    if (model.canOpenContactUs &&
        (
            state.productAvailability == ProductAvailabilityUiModel.AddToCart ||
                state.productAvailability == ProductAvailabilityUiModel.DisplayBackInStock ||
                state.productAvailability == ProductAvailabilityUiModel.GoToWebsiteProductPage
            )
    ) {
        // Each click lambda is wrapped in `remember`, keyed on the values it captures, so the same
        // instance is reused across recompositions until one of those keys changes.
        ContactUsIcon(
            modifier = Modifier.withSemanticsId("pdp_ContactUs_button"),
            contactUsUiModel = model,
            onClick = remember(onContactClick, model, onContactSelected) {
                {
                    // `onContactClick` always runs before `onContactSelected`, and both receive
                    // the same model.
                    onContactClick(model)
                    onContactSelected(model)
                }
            },
            onNotificationClick = remember(onBottomSheetCallback) {
                { onBottomSheetCallback(null) }
            },
        )
    }

    // Share Button
    val theme = LVAppDalteTiaTheme
    if (state.isShareAvailable) {
        // `TopBarAction` is a member of `TopBarActionScope`, so it can only be called inside this
        // receiver block.
        with(scope) {
            TopBarAction(
                modifier = Modifier.withSemanticsId("pdp_nativeShare_button"),
                iconRes = theme.icons.share,
                contentDescription = stringResource(CoreR.string.alt_share),
                onClick = onShareClick,
                colorScheme = scheme,
            )
        }
    } else {
        // Without this gap, the wishlist button would shift toward the contact icon when sharing
        // is unavailable.
        Spacer(Modifier.width(theme.spacings.spacing12))
    }

    // Wishlist Button
    if (showWishlist) {
        val isInWishlist = state.isInWishlist
        // The label names the product and describes what a tap would do: "remove" when the item is
        // already saved, "add" otherwise.
        val wishlistDescription = if (isInWishlist) {
            stringResource(id = CoreR.string.alt_remove_from_wishlist, productName)
        } else {
            stringResource(id = CoreR.string.alt_add_to_wishlist, productName)
        }

        // Padding comes before `clickableOnce`, so the 16-unit end inset sits outside the touch
        // area.
        PdpWishListTopBarButton(
            modifier = Modifier
                .padding(end = theme.spacings.spacing16)
                .clickableOnce(onClick = remember(onWishlistClick) { { onWishlistClick() } })
                .semantics {
                    // This description is what screen readers announce, so it must change whenever
                    // the saved state changes.
                    contentDescription = wishlistDescription
                }
                .withSemanticsId("pdp_wishlist_button"),
            isLoading = state.isWishlistLoading,
            iconRes = if (isInWishlist) theme.icons.wishlistFilled else theme.icons.wishlist,
        )
    }
}
