/*
 * Builds the Compose UI for the checkout thank-you screen from a
 * CheckoutConfirmationDetailUiModel. ThankYouOrderSummaryContent is the public entry point. It
 * draws a header with the item count and the tax-included total, then one ThankYouOrderItemContent
 * per item, then optional complimentary sections for samples and gifting, and ends with
 * OrderPriceBreakdownContent. PriceRowContent is the shared label-and-price row used by both the
 * item cards and the breakdown. ThankYouDeliveryAndPaymentContent keeps no expand state of its
 * own: the caller owns the collapsed flag and flips it through onToggle, and the section scrolls
 * itself into view when it opens. The previews exercise these pieces with fixed data.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.remember.clipRadius8
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy16
import app.ui.remember.spacedBy8
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationCardState
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCard
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutItemUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouAddressUiModel
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouFeatureFlags
import com.lanteren.android.presentation.screen.thankyou.models.ThankYouViewState
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Draws a header and then calls each content lambda in list order as a child of the Column, so the
 * 16dp spacing falls between the header and every emitted child. Only the header gets the 24dp
 * horizontal padding, so the content lambdas must supply their own padding. An empty list leaves
 * just the header.
 */
@Composable
private fun ComplimentarySection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    content: List<@Composable () -> Unit>,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
        horizontalAlignment = Alignment.Start,
    ) {
        // The empty semantics block is there only to merge the children, so accessibility services
        // read the title and subtitle as one node. SpaceBetween pushes the subtitle to the
        // trailing edge.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                modifier = Modifier.withSemanticsId("thankYou_complementaryOptionTitle_text"),
                text = title,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            )

            Text(
                modifier = Modifier.withSemanticsId("thankYou_complementaryOptionSubtitle_text"),
                text = subtitle,
                style = LVAppDalteTiaTheme.typography.labelSRegular,
                color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
            )
        }

        // A lambda that emits several composables, like the gifting one below, adds each of them
        // as a separate Column child, and each gets its own 16dp gap.
        content.forEach {
            it()
        }
    }
}

/**
 * Two 200dp coloured boxes make the spacing between the header and the content items visible in
 * the preview.
 */
@Preview(showBackground = true)
@Composable
private fun ComplimentarySectionPreview() {
    LVAppDalteTiaTheme {
        ComplimentarySection(
            title = "Title",
            subtitle = "Subtitle",
            content = listOf<@Composable () -> Unit>(
                {
                    Box(
                        modifier = Modifier
                            .background(color = Color.Green)
                            .fillMaxWidth()
                            .height(200.dp),
                    )
                },
                {
                    Box(
                        modifier = Modifier
                            .background(color = Color.Yellow)
                            .fillMaxWidth()
                            .height(200.dp),
                    )
                },
            ),
        )
    }
}

/**
 * Side length of the square product image in each order item card.
 */
private val thumbnailSize = 112.dp

@Preview(showBackground = true, heightDp = 800)
@Composable
private fun DeliveryAndPaymentContentPreview() {
    // The state is remembered outside the theme, so toggling it recomposes the whole preview
    // without recreating the flag.
    var showExpanded by remember { mutableStateOf(false) }
    LVAppDalteTiaTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Button(onClick = { showExpanded = showExpanded.not() }, modifier = Modifier.padding(16.dp)) {
                Text(text = if (showExpanded) "Collapse" else "Expand")
            }

            // collapsed is the inverse of showExpanded; both the button and the trailing callback
            // flip the same flag, so either one collapses or expands the section.
            ThankYouDeliveryAndPaymentContent(
                modifier = Modifier.fillMaxWidth(),
                model = previewSuccessState.checkoutConfirmationDetail,
                collapsed = showExpanded.not(),
            ) { showExpanded = showExpanded.not() }
        }
    }
}



/**
 * The label sits at the start and the price column at the end. When vatIncluded is true, a VAT
 * note appears under the price. When emphasized is true, the price uses headingS instead of
 * labelSRegular; only the final total in the breakdown sets it. The whole row merges into one
 * accessibility node.
 */
@Composable
private fun PriceRowContent(
    modifier: Modifier = Modifier,
    label: String,
    price: String,
    vatIncluded: Boolean = false,
    emphasized: Boolean = false,
) {
    // The context is read here because the semantics block below is not a composable scope and
    // cannot read LocalContext itself.
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier =
            modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
    ) {
        Text(
            text = label,
            style = theme.typography.bodyS,
            color = theme.colors.sem.contentSubtle,
            modifier = Modifier.withSemanticsId("thankYou_lineLabel_text")
        )
        // End alignment keeps the price and the optional VAT note right-aligned above each other.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier =
                Modifier
                    .withSemanticsId("thankYou_linePrice_text")
        ) {
            Text(
                text = price,
                style = if (emphasized) theme.typography.headingS else theme.typography.labelSRegular,
                color = theme.colors.sem.contentIntense,
                modifier =
                    Modifier
                        .semantics {
                            // Screen readers get the text from getPriceContentDescription instead
                            // of the raw formatted price string.
                            contentDescription = price.getPriceContentDescription(context)
                        }
            )
            if (vatIncluded) {
                Text(
                    text = stringResource(CoreR.string.global_vat_included),
                    style = theme.typography.labelSRegular,
                    color = theme.colors.sem.contentSubtle
                )
            }
        }
    }
}

/**
 * Stateless collapsible section: a clickable header plus expanded content that exists only while
 * collapsed is false. With the default parameters it stays collapsed and clicks do nothing, so a
 * caller that wants it to open must pass both collapsed and an onToggle that flips it.
 */
@Composable
internal fun ThankYouDeliveryAndPaymentContent(
    modifier: Modifier = Modifier,
    model: CheckoutConfirmationDetailUiModel,
    collapsed: Boolean = true,
    onToggle: () -> Unit = {},
) {
    // Remembered so the same requester instance that the effect calls is the one attached to the
    // expanded content's modifier.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Scroll the expanded section into view once it opens
    LaunchedEffect(collapsed) {
        // The effect restarts whenever collapsed changes. Going from true to false asks the
        // requester to scroll the expanded block into view, while going from false to true does
        // nothing.
        if (collapsed.not()) {
            bringIntoViewRequester.bringIntoView()
        }
    }
    Column(
        modifier = modifier.background(color = LVAppDalteTiaTheme.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With indication set to null, a tap on the header shows no ripple. The remembered source
        // keeps the same interaction tracking across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // The whole header row is the tap target, and Role.DropdownList tells accessibility
        // services that it opens and closes content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.DropdownList,
                    onClick = onToggle,
                )
                .semantics(mergeDescendants = false) {}
                .padding(all = LVAppDalteTiaTheme.spacings.spacing24),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(CoreR.string.checkout_shipping_payment_title),
                modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentHeader_text"),
                style = LVAppDalteTiaTheme.typography.headingS,
                color = LVAppDalteTiaTheme.contentIntenseColor,
            )
            // The chevron animation is driven by the inverse of collapsed, so it points up exactly
            // while the content is shown.
            LVExpandableListAnimatedIcon(
                modifier = Modifier.withSemanticsId("thankYou_deliveryAndPaymentHeader_icon"),
                rawRes = LVAppDalteTiaTheme.animations.chevronDownToUp,
                expanded = collapsed.not(),
            )
        }
        // The divider and the expanded content are added to and removed from the composition
        // rather than hidden. The bringIntoViewRequester modifier is therefore attached only while
        // the section is open.
        if (collapsed.not()) {
            HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)
            DeliveryAndPaymentExpandedContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester),
                model = model,
            )
        }
    }
}


/**
 * One product card: thumbnail, identifier, name clamped to two lines, variation lines, an optional
 * customization card, and a quantity and price row. showPriceDetails controls only whether that
 * row shows the VAT note.
 */
@Composable
private fun ThankYouOrderItemContent(
    modifier: Modifier = Modifier,
    model: CheckoutItemUiModel,
    showPriceDetails: Boolean,
) {
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current
    // The thumbnail URL is rebuilt only when the item's image changes.
    val imageUrl = remember(model.imageUrl) {
        UrlFactory(context.createWrapper()).buildThumbnailUrl(model.imageUrl)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = theme.spacedBy16(),
            verticalAlignment = Alignment.Top,
        ) {
            // paint() draws the default product background inside the clipped 112dp square, and
            // the loaded image is drawn over it with Crop. The background therefore shows while
            // the image loads or if it does not load.
            ImageLoader(
                modifier = Modifier.withSemanticsId(
                    id = "thankYou_itemImage_image",
                )
                    .clipRadius8()
                    .size(size = thumbnailSize)
                    .paint(
                        painter = painterResource(R.drawable.background_product_default),
                        contentScale = ContentScale.FillBounds,
                    ),
                data = ImageData(imageUrl),
                scale = ContentScale.Crop,
            )
            // Weight 1f gives the text column all the width left after the thumbnail and the 16dp
            // gap.
            Column(
                modifier = Modifier.weight(weight = 1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy8(),
            ) {
                Text(
                    text = model.identifier.id,
                    color = theme.contentSubtleColor,
                    style = theme.typography.bodyS,
                    modifier = Modifier.withSemanticsId(
                        id = "thankYou_itemSku_text",
                    ),
                )
                Text(
                    text = model.name,
                    color = theme.contentIntenseColor,
                    style = theme.typography.labelSRegular,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.withSemanticsId(
                        id = "thankYou_itemName_text",
                    ),
                )
                // The guard matters because an empty Column would still take a slot in the
                // spacedBy8 arrangement and add an 8dp gap plus its 4dp top padding.
                if (model.variations.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(top = theme.spacings.spacing4),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing2),
                    ) {
                        // Each variation string gets its own line, 2dp apart, and they all share
                        // the same semantics id.
                        model.variations.forEach {
                            Text(
                                text = it,
                                color = theme.contentSubtleColor,
                                style = theme.typography.bodyS,
                                modifier = Modifier.withSemanticsId(
                                    id = "thankYou_itemVariation_text",
                                ),
                            )
                        }
                    }
                }
            }
        }
        // Shown only when the item has a customization configuration, and it starts collapsed.
        model.customizationConfiguration?.let { customization ->
            CustomizationConfigurationCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = theme.spacings.spacing16,
                    ),
                customizationConfiguration = customization,
                state = CustomizationCardState.Expand(isExpandedByDefault = false),
            )
        }
        // The quantity is formatted into the label string, so an item with quantity 2 reads as
        // that resource filled with 2. The price is the item's own price string from priceInfo.
        PriceRowContent(
            modifier = Modifier
                .padding(
                    top = theme.spacings.spacing24,
                ),
            label = stringResource(CoreR.string.checkout_quantity_label, model.quantity),
            price = model.priceInfo.price,
            vatIncluded = showPriceDetails,
        )
    }
}





/**
 * Draws the order summary card from top to bottom: the title and total header, a divider, the item
 * cards, the optional samples and gifting sections, and the price breakdown. An item shows the VAT
 * note if hideProductInformation or featureFlags.isVatIncluded is true.
 */
@Composable
fun ThankYouOrderSummaryContent(
    modifier: Modifier,
    model: CheckoutConfirmationDetailUiModel,
    hideProductInformation: Boolean,
    featureFlags: ThankYouFeatureFlags = ThankYouFeatureFlags(),
) {
    val context = LocalContext.current

    Column(
        modifier = modifier
            .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LVAppDalteTiaTheme.spacings.spacing24),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Builds the spoken title by joining the summary string and the plural count with " ;
            // ". The first itemsQuantity selects the plural form and the second fills its format
            // argument, so 3 items gives the summary text, then " ; ", then the plural text for 3.
            val orderSummaryTitle: String =
                "${stringResource(id = CoreR.string.checkout_order_summary)} ; ${
                    pluralStringResource(
                        CoreR.plurals.alt_number_of_products,
                        model.itemsQuantity,
                        model.itemsQuantity
                    )
                }"

            // The merged row's contentDescription replaces the two visible texts, so a screen
            // reader speaks orderSummaryTitle rather than a bare " (3)".
            Row(modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = orderSummaryTitle }) {
                Text(
                    modifier = Modifier.withSemanticsId("thankYou_order_text"),
                    text = stringResource(id = CoreR.string.checkout_order_summary),
                    style = LVAppDalteTiaTheme.typography.headingS,
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense
                )

                // Superscript baseline shift plus a negative 4dp offset raise the bracketed count,
                // for example " (3)", above the title's baseline.
                Text(
                    modifier = Modifier.offset(
                        y = -LVAppDalteTiaTheme.spacings.spacing4
                    ),
                    text = " (${model.itemsQuantity})",
                    style = LVAppDalteTiaTheme.typography.labelSRegular.copy(baselineShift = BaselineShift.Superscript),
                    color = LVAppDalteTiaTheme.colors.sem.contentIntense
                )
            }

            // The header total is announced through the a11y amount string with the tax-included
            // total inserted into it. The visible text is the bare total.
            Text(
                modifier = Modifier
                    .withSemanticsId("thankYou_price_text")
                    .semantics {
                        contentDescription = context.getString(
                            R.string.a11y_thankyou_amount_description,
                            model.cartPriceInfo.totalTaxIncludedAmount.price
                        )

                    },
                text = model.cartPriceInfo.totalTaxIncludedAmount.price,
                style = LVAppDalteTiaTheme.typography.headingS,
                color = LVAppDalteTiaTheme.colors.sem.contentIntense,
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
            color = LVAppDalteTiaTheme.colors.sem.borderThin
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
            verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing32),
            horizontalAlignment = Alignment.Start
        ) {
            // Each item is followed by a divider, including the last item, so the list always ends
            // with a divider before the next section. With no items, the Column has only its
            // padding.
            for (item in model.items) {
                ThankYouOrderItemContent(Modifier.fillMaxWidth(), item, hideProductInformation || featureFlags.isVatIncluded)

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = LVAppDalteTiaTheme.colors.sem.borderThin
                )
            }
        }

        // The section depends on perfumeSamples being non-empty, but mapNotNull drops samples
        // whose name is null. If every name is null, the header and divider still show with no
        // options under them.
        if (model.perfumeSamples.isNotEmpty()) {
            ComplimentarySection(
                title = stringResource(id = CoreR.string.checkout_samples_title),
                subtitle = stringResource(id = CoreR.string.checkout_free_option_label),
                content = model.perfumeSamples.mapNotNull { perfume ->
                    perfume.name?.let { name ->
                        @Composable {
                            ComplimentaryOptionContent(
                                name = name,
                                imageUrl = perfume.imageUrl ?: ""
                            )
                        }
                    }
                }
            )

            HorizontalDivider(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing24),
                color = LVAppDalteTiaTheme.colors.sem.borderThin
            )
        }

        // The gifting section appears if there is a shopping bag or a non-blank gift message. The
        // single lambda then adds each option on its own, so shoppingBag true with a blank message
        // shows only the bag option.
        if (model.shoppingBag || !model.giftMessage.isNullOrBlank()) {
            ComplimentarySection(
                title = stringResource(id = CoreR.string.checkout_gifting_packaging_title),
                subtitle = stringResource(id = CoreR.string.checkout_free_option_label),
                content = listOf<@Composable () -> Unit>({
                    // The gift card option shows the message itself as its description.
                    if (!model.giftMessage.isNullOrBlank()) {
                        ComplimentaryOptionContent(
                            name = stringResource(id = CoreR.string.checkout_gifting_card_title),
                            placeholder = R.drawable.ic_gift_message,
                            description = model.giftMessage
                        )
                    }

                    if (model.shoppingBag) {
                        // The bag option's description is the fixed "selected" label, because the
                        // bag has no text of its own.
                        ComplimentaryOptionContent(
                            name = stringResource(id = CoreR.string.checkout_shopping_bag_option),
                            placeholder = R.drawable.ic_shopping_bag,
                            description = stringResource(id = CoreR.string.checkout_selected_label)
                        )
                    }
                })
            )

            HorizontalDivider(
                modifier = Modifier.padding(LVAppDalteTiaTheme.spacings.spacing24),
                color = LVAppDalteTiaTheme.colors.sem.borderThin
            )
        }

        // The breakdown always comes last, after whichever optional sections were shown.
        OrderPriceBreakdownContent(
            modifier = Modifier.fillMaxWidth(),
            model = model,
            hideProductInformation = hideProductInformation
        )
    }
}

/**
 * Lists the subtotal, each tax, shipping and the emphasized total, with 24dp between every row and
 * divider. Every price is a preformatted string taken from cartPriceInfo; nothing is computed
 * here.
 */
@Composable
private fun OrderPriceBreakdownContent(
    modifier: Modifier,
    model: CheckoutConfirmationDetailUiModel,
    hideProductInformation: Boolean,
) {
    Column(
        modifier = modifier
            .withSemanticsId("thankYou_order_summary_price_breakdown")
            .padding(LVAppDalteTiaTheme.spacings.spacing24),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing24, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // The subtotal row shows the items' total, before the taxes and the shipping below.
        PriceRowContent(
            label = stringResource(CoreR.string.checkout_payment_subtotal_label),
            price = model.cartPriceInfo.totalAmount.price
        )

        // The tax block and the divider above it are only added when there is at least one tax.
        // This keeps the divider count equal to the number of visible gaps.
        if (model.cartPriceInfo.allTaxes.isNotEmpty()) {
            HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)

            // Adds one row per tax in list order, labelled with the tax's own title.
            model.cartPriceInfo.allTaxes.forEach { tax ->
                PriceRowContent(label = tax.title, price = tax.priceInfo.price)
            }
        }

        HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)

        // The shipping row is labelled with the chosen shipping method's title rather than a fixed
        // string.
        PriceRowContent(
            label = model.shippingMethod.title,
            price = model.cartPriceInfo.shippingAmount.price
        )

        HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)

        // The final total is the emphasized row.
        PriceRowContent(
            label = stringResource(CoreR.string.checkout_payment_total_price_label),
            price = model.cartPriceInfo.totalTaxIncludedAmount.price,
            emphasized = true
        )
    }
}

