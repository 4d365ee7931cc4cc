/*
 * Adds one lazy-list item that stacks the cart's optional extras in a padded column: a gift card,
 * a shopping-bag check card and a signature-box packaging card. Each card reads from the same
 * NativeCartViewState, taking the cart's own flags (gift option, bag eligibility and request) from
 * state.cart and the display texts and images from state.cartContribution. Clicks are not handled
 * here; each one is forwarded to the caller's callbacks.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVCardCheck
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftCard
import com.lanteren.android.presentation.screen.cart.components.packaging.SignatureBoxCard
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.resources.phrase.CoreR

@Suppress("FunctionName")
fun LazyListScope.NativeCartContributionsItem(
    state: NativeCartViewState,
    padding: Dp,
    onGiftClick: () -> Unit,
    onGiftEdit: () -> Unit,
    reinsurance: ReinsuranceUiModel?,
    onPackagingChange: (Boolean) -> Unit,
    onPackagingClick: () -> Unit,
    onShoppingBagClick: () -> Unit,
    onPackagingLinkClick: (String) -> Unit,
) = item {
    Column(
        modifier = Modifier
            .padding(horizontal = padding),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.Start
    ) {
        // With no cart or no gift option this falls back to GiftOption.None, so the gift card is
        // composed in every case.
        val giftOption = state.cart?.giftOption ?: GiftOption.None
        GiftCard(
            modifier = Modifier.fillMaxWidth(),
            giftOption = giftOption,
            giftMessage = null,
            items = state.giftCardItems,
            onEditGiftClick = onGiftClick,
            onRemoveGift = onGiftEdit
        )

        val cartShoppingBag = state.cart?.shoppingBag
        // Comparing with true hides the bag card when the cart, its shopping bag or the
        // eligibility flag is null, and the selected state comes from the cart rather than from
        // the contribution.
        if (cartShoppingBag?.isEligible == true) {
            // Contribution texts win when present; otherwise the string resources supply the
            // header and description, while the image URL may stay null.
            val shoppingBag = state.cartContribution?.shoppingBag
            LVCardCheck(
                modifier = Modifier.fillMaxWidth(),
                header = shoppingBag?.title ?: stringResource(CoreR.string.cart_gift_panel_add_bag_title),
                description = shoppingBag?.description ?: stringResource(CoreR.string.cart_gift_panel_add_bag_description),
                imageUrl = shoppingBag?.image,
                placeholderRes = R.drawable.ic_shopping_bag,
                selected = cartShoppingBag.isRequested,
                enabled = true,
                testIdType = AutomationTagsCart.CardType.SHOPPING_BAG,
                onClick = onShoppingBagClick,
            )
        }

        // The signature box card is shown only when reinsurance data is non-null; the value itself
        // is not read here.
        reinsurance?.let {
            // Toggles the signature box packaging and notifies the click
            val onSignatureBoxClick = remember(state, onPackagingChange, onPackagingClick) {
                {
                    // Requests packaging when none is chosen: with article null this passes true,
                    // and with an article already set it passes false, so each click flips the
                    // choice.
                    onPackagingChange(state.cartContribution?.packaging?.article == null)
                    onPackagingClick()
                }
            }

            val packaging = state.cartContribution?.packaging
            SignatureBoxCard(
                modifier = Modifier.fillMaxWidth().clickableOnce(onClick = onSignatureBoxClick),
                title = packaging?.title,
                description = packaging?.description,
                image = packaging?.image,
                // The link opens the packaging article, so it shows only when there is one.
                showLink = !packaging?.article.isNullOrEmpty(),
                onLinkClick = { packaging?.article?.let(onPackagingLinkClick) },
            )

        }
    }
}
