package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.thankyou.models.CheckoutConfirmationDetailUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/*
 * Part of the thank-you screen's composables: the order price breakdown and
 * the single labelled price row it is built from.
 */
val thumbnailSize = 112.dp

@Composable
private fun OrderPriceBreakdownContent(
    modifier: Modifier = Modifier,
    confirmationDetail: CheckoutConfirmationDetailUiModel,
    taxIncludesAmount: Boolean,
) {
    val theme = LVAppDalteTiaTheme

    // The caller's modifier comes first, so the background and padding are added after whatever it
    // already sets.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
        modifier =
            modifier
                .background(theme.colors.surface.extraLight)
                .padding(horizontal = theme.spacings.spacing24)
                .padding(bottom = theme.spacings.spacing24)
    ) {
        // The subtotal row shows totalAmount, while the final row shows totalTaxIncludedAmount;
        // the two are separate fields and are not summed here.
        PriceRowContent(
            label = stringResource(CoreR.string.checkout_subtotal_label),
            price = confirmationDetail.cartPriceInfo.totalAmount.price
        )

        PriceRowContent(
            label = stringResource(CoreR.string.checkout_shipping_label),
            price = confirmationDetail.cartPriceInfo.shippingAmount.price
        )

        // One row per tax entry, in list order; an empty list adds no rows and the divider follows
        // shipping directly.
        confirmationDetail.cartPriceInfo.allTaxes.forEach { tax ->
            PriceRowContent(
                label = tax.title,
                price = tax.priceInfo.price
            )
        }

        HorizontalDivider(color = theme.colors.sem.borderThin)

        // Only the total row can show the VAT note, and only when taxIncludesAmount is true; every
        // other row keeps the default false.
        PriceRowContent(
            label = stringResource(CoreR.string.global_total),
            price = confirmationDetail.cartPriceInfo.totalTaxIncludedAmount.price,
            vatIncluded = taxIncludesAmount,
            emphasized = true
        )
    }
}

@Composable
private fun PriceRowContent(
    modifier: Modifier = Modifier,
    label: String,
    price: String,
    vatIncluded: Boolean = false,
    emphasized: Boolean = false,
) {
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current

    // Merging descendants makes the label and price one accessibility node, so they are announced
    // together as a single row.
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
            color = theme.colors.content.subtle,
            modifier = Modifier.withSemanticsId("thankYou_lineLabel_text")
        )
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
                color = theme.colors.content.intense,
                modifier =
                    Modifier
                        .semantics {
                            // The price gets its own spoken description rather than the raw
                            // string, so a screen reader reads the amount in words instead of
                            // symbol and digits.
                            contentDescription = price.getPriceContentDescription(context)
                        }
            )
            // The VAT note sits under the price in the right-aligned column, so it lines up with
            // the amount, not the label.
            if (vatIncluded) {
                Text(
                    text = stringResource(CoreR.string.global_vat_included),
                    style = theme.typography.labelSRegular,
                    color = theme.colors.content.subtle
                )
            }
        }
    }
}
