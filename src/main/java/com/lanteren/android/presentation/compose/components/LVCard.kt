/*
 * Two cart card composables share one look: a shadowed, rounded row with an 80dp image, a one-line
 * title, an optional description of up to three lines, and a trailing control. LVCard only
 * displays and ends in a chevron. LVCardCheck makes the whole card clickable and ends in a
 * checkbox. Both attach test ids built from AutomationTagsCart.CardType, so UI tests can find the
 * image, the title, the description and the trailing control of each card kind. The two previews
 * show each card in its faded state inside the theme.
 */
package com.lanteren.android.presentation.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.components.shadowCustom
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.presentation.R
import com.lanteren.android.presentation.extensions.withTestId
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart
import com.lanteren.android.presentation.screen.cart.models.AutomationTagsCart.CardType

/**
 * Display-only card with no click handler. When imageUrl is null, ImageData gets placeholderRes
 * instead, so the drawable stands in for the remote image. Setting enabled to false fades the
 * image, the text column and the chevron, but leaves the background and the shadow at full
 * opacity.
 */
@Composable
fun LVCard(
    modifier: Modifier = Modifier,
    header: String,
    description: String?,
    imageUrl: String? = null,
    @DrawableRes placeholderRes: Int,
    testIdType: AutomationTagsCart.CardType,
    enabled: Boolean = true,
) {
    val theme = LVAppDalteTiaTheme
    // One modifier instance is shared by the three children so that they all fade to the same 0.5
    // alpha together.
    val modifierDisabled = Modifier.alpha(0.5f)
    // The shadow is chained before the clip, and the caller's modifier is chained after the clip,
    // so anything the caller's modifier draws is clipped to the radius8 shape.
    val modifierFinal = Modifier
        .shadowCustom(
            color = theme.colors.sem.surfaceSubtle,
            offsetY = theme.dimens.dimens4,
            blurRadius = theme.dimens.dimens16,
            spread = theme.dimens.dimens4
        )
        .clip(theme.shapes.radius8)
        .then(modifier)

    // The when is used as an expression over the enum, so adding a CardType without a branch here
    // fails to compile. For example, CardType.SAMPLE yields "cart_sampleChoose_button".
    val descriptionCartButtonTestId =
        "cart_${
            when (testIdType) {
                CardType.PACKAGING -> "artOfGiftingPackaging"
                CardType.GIFT_MESSAGE -> "artOfGiftingGiftMessage"
                CardType.SHOPPING_BAG -> "artOfGiftingShoppingBag"
                CardType.SAMPLE -> "sampleChoose"
            }
        }_button"

    // The background comes after the clip, so it fills the rounded shape. The padding comes after
    // the background, so the surface colour also shows under the 16dp inset.
    Row(
        modifier = modifierFinal
            .background(theme.colors.sem.surfaceExtraLight)
            .padding(theme.spacings.spacing16),
        horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // image
        ImageLoader(
            modifier = Modifier
                .withSemanticsId(AutomationTagsCart.Image.imageKey(testIdType))
                .size(80.dp)
                .clip(theme.shapes.radius4)
                .conditional(!enabled) { modifierDisabled },
            data = ImageData(imageUrl ?: placeholderRes),
            contentDescription = null,
            placeholder = placeholderRes
        )

        // weight(1f) gives the text column whatever width is left after the image and the chevron.
        // Long text then ellipsizes instead of pushing the chevron out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .conditional(!enabled) { modifierDisabled },
            verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing4),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = header,
                modifier = Modifier
                    .withSemanticsId(
                        AutomationTagsCart.Text.textKey(
                            testIdType,
                            AutomationTagsCart.Text.TextType.TITLE
                        )
                    ),
                style = theme.typography.labelSRegular,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = theme.colors.sem.contentIntense
            )
            // A null description leaves only the title. An empty string still adds an empty Text
            // and the 4dp gap before it.
            description?.let {
                Text(
                    text = description,
                    modifier = Modifier
                        .withSemanticsId(
                            AutomationTagsCart.Text.textKey(
                                testIdType,
                                AutomationTagsCart.Text.TextType.DESCRIPTION
                            )
                        ),
                    style = theme.typography.labelSRegular,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    color = theme.colors.sem.contentSubtle
                )
            }
        }

        // The chevron uses the per-type id computed above, so each card kind exposes its own
        // button id.
        Icon(
            painter = painterResource(theme.icons.chevronRight),
            contentDescription = null,
            modifier = Modifier
                .withSemanticsId(descriptionCartButtonTestId)
                .size(theme.dimens.dimens16)
                .conditional(!enabled) { modifierDisabled }
        )

    }
}
/**
 * Selectable variant in which the whole surface calls onClick. The selected flag only controls the
 * fade. The checkbox's checked state and the accessibility toggle state both come from enabled.
 */
@Composable
fun LVCardCheck(
    modifier: Modifier = Modifier,
    header: String,
    description: String?,
    imageUrl: String? = null,
    @DrawableRes placeholderRes: Int,
    selected: Boolean = true,
    enabled: Boolean,
    testIdType: AutomationTagsCart.CardType,
    onClick: () -> Unit
) {
    val theme = LVAppDalteTiaTheme
    val modifierFinal = Modifier
        .shadowCustom(
            color = theme.colors.sem.surfaceSubtle,
            offsetY = theme.dimens.dimens4,
            blurRadius = theme.dimens.dimens16,
            spread = theme.dimens.dimens4
        )
        .clip(theme.shapes.radius8)
        .then(modifier)
        .clickable(onClick = onClick)

    // The alpha here applies to the whole row, checkbox included, unlike LVCard's per-child fade.
    // Merging descendants lets accessibility services read the card as one node, with the toggle
    // state On when enabled is true and Off when it is false.
    Row(
        modifier = modifierFinal
            .background(theme.colors.sem.surfaceExtraLight)
            .conditional(!selected) { Modifier.alpha(0.5f) }
            .semantics(mergeDescendants = true) { toggleableState = ToggleableState(enabled) },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // This inner row has no end padding because the checkbox sits after it. weight(1f)
        // reserves the checkbox's width at the end of the card, and the outer Alignment.Top keeps
        // the checkbox at the top edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = theme.spacings.spacing16)
                .padding(start = theme.spacings.spacing16),
            horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // image
            ImageLoader(
                modifier = Modifier
                    .withSemanticsId(AutomationTagsCart.Image.imageKey(testIdType))
                    .size(80.dp)
                    .clip(theme.shapes.radius4),
                data = ImageData(imageUrl ?: placeholderRes),
                contentDescription = null,
                placeholder = placeholderRes
            )

            // This column has no weight, so it takes only the width its text needs inside the
            // inner row.
            Column(
                verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing4),
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = header,
                    modifier = Modifier
                        .withSemanticsId(
                            AutomationTagsCart.Text.textKey(
                                testIdType,
                                AutomationTagsCart.Text.TextType.TITLE
                            )
                        ),
                    style = theme.typography.labelSRegular,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = theme.colors.sem.contentIntense
                )
                // Same null rule as in LVCard: the description line appears only when a value is
                // passed.
                description?.let {
                    Text(
                        text = description,
                        modifier = Modifier
                            .withSemanticsId(
                                AutomationTagsCart.Text.textKey(
                                    testIdType,
                                    AutomationTagsCart.Text.TextType.DESCRIPTION
                                )
                            ),
                        style = theme.typography.labelSRegular,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        color = theme.colors.sem.contentSubtle
                    )
                }
            }
        }

        // Tapping the checkbox calls the same onClick as tapping the card. Its test id is fixed
        // and does not depend on testIdType.
        LVCheckbox(
            checked = enabled,
            onChecked = { onClick() },
            modifier = Modifier.withTestId("cart_artOfGiftingShoppingBagCheckbox_button")
        )
    }
}

/**
 * Renders the faded LVCard with no URL and no description, so only the gift placeholder, the title
 * and a dimmed chevron appear.
 */
@Preview
@Composable
private fun PreviewLVCard() {
    LVAppDalteTiaTheme {
        LVCard(
            header = "Gift packaging",
            description = null,
            placeholderRes = R.drawable.ic_gift_24,
            imageUrl = null,
            testIdType = CardType.GIFT_MESSAGE,
            enabled = false
        )
    }
}

/**
 * Renders LVCardCheck with selected set to false, so the whole row, including the checked
 * checkbox, shows at half opacity.
 */
@Preview
@Composable
private fun PreviewLVCardCheck() {
    LVAppDalteTiaTheme {
        LVCardCheck(
            header = "Shopping bag",
            description = "Option n°5",
            placeholderRes = R.drawable.ic_shopping_bag_24,
            imageUrl = null,
            selected = false,
            onClick = {},
            enabled = true,
            testIdType = CardType.SHOPPING_BAG
        )
    }
}
