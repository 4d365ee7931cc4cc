/*
 * Renders the cart's gift card in one of two forms, chosen by the gift option. With no option set,
 * it shows a generic call-to-action card, using the saved message in place of the default
 * description when one is given. Otherwise it lists the chosen items through SelectableItemsCard.
 * Both forms reopen the gift editor through the same click handler, and removal is handed only to
 * the items form.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVCard
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun GiftCard(
    modifier: Modifier = Modifier,
    giftOption: GiftOption,
    giftMessage: String?,
    items: List<CardItemUiModel>,
    onEditGiftClick: () -> Unit,
    onRemoveGift: () -> Unit,
) {
    // The items list is not used in this branch, so it only appears once a gift option other than
    // None is set.
    if (giftOption is GiftOption.None) {
        LVCard(
            modifier = modifier.clickableOnce(onClick = onEditGiftClick),
            header = stringResource(CoreR.string.cart_gifting_card_title),
            // The stored message, when there is one, takes the place of the generic description.
            description = giftMessage ?: stringResource(CoreR.string.cart_gifting_card_description),
            placeholderRes = R.drawable.ic_gift_message,
            testIdType = AutomationTagsCart.CardType.GIFT_MESSAGE
        )
    } else {
        // The card stays clickable to reopen the editor, and removal is passed to
        // SelectableItemsCard's cross action.
        SelectableItemsCard(
            modifier = modifier.clickableOnce(onClick = onEditGiftClick),
            header = stringResource(CoreR.string.cart_gifting_card_title),
            items = items,
            onCrossClick = { onRemoveGift() },
        )
    }
}

@Preview
@Composable
private fun GiftMessageCardPreview() {
    LVAppDalteTiaTheme {
        // Blank is not None, so this preview shows the selectable-items form with its single
        // sample row, and giftMessage has no effect.
        GiftCard(
            giftOption = GiftOption.Blank,
            giftMessage = null,
            items = listOf(
                CardItemUiModel(
                    StringResourceUiModel.Text("Your message"),
                    description = StringResourceUiModel.Text("Happy birthday!"),
                    image = null
                )
            ),
            onEditGiftClick = {},
            onRemoveGift = {}
        )
    }
}
