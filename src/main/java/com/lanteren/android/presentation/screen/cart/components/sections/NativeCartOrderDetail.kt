/*
 * Compose section that lists the cart's price rows in a padded column: subtotal, optional
 * shipping, a divider, then the total. Each row is drawn by renderPriceItem. Only a row's price
 * text carries accessibility semantics, built from the cart state.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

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
import androidx.compose.ui.semantics.semantics
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The cart's order detail: subtotal, shipping when the cart has one, then the total (tax
 * included when the cart carries it). Each price is described through [CartRowSemanticsBlock]
 * (kind 0 total, 1 shipping, any other kind total with tax included). No cart price, no section.
 */
@Composable
fun NativeCartOrderDetail(state: NativeCartViewState) {
    val priceInfo = state.cart?.priceInfo ?: return
    // Read here because LocalContext can only be read during composition, while the semantics
    // lambdas below run outside it.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
        verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing16),
    ) {
        // The subtotal shows totalAmount, the same value the total row falls back to.
        renderPriceItem(
            Modifier,
            Modifier.semantics { CartRowSemanticsBlock(context, state, 0)(this) },
            stringResource(CoreR.string.checkout_payment_subtotal_label),
            priceInfo.totalAmount.price,
        )
        // When shippingAmount is null no row is emitted, and spacedBy leaves no gap for it.
        priceInfo.shippingAmount?.let { shipping ->
            renderPriceItem(
                Modifier,
                Modifier.semantics { CartRowSemanticsBlock(context, state, 1)(this) },
                stringResource(CoreR.string.checkout_shipping_label),
                shipping.price,
            )
        }
        HorizontalDivider(color = LVAppDalteTiaTheme.colors.sem.borderThin)
        // The total prefers totalTaxIncludedAmount. When that is null, the total and the subtotal
        // both show the same totalAmount.price string.
        renderPriceItem(
            Modifier,
            Modifier.semantics { CartRowSemanticsBlock(context, state, 3)(this) },
            stringResource(CoreR.string.checkout_payment_total_price_label),
            (priceInfo.totalTaxIncludedAmount ?: priceInfo.totalAmount).price,
        )
    }
}

/**
 * One label/price row: the label on the left, the price (with [priceModifier]) on the right.
 */
@Composable
internal fun renderPriceItem(modifier: Modifier, priceModifier: Modifier, label: String, price: String) {
    // Top alignment keeps the price level with the first line of the label when the label wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            style = LVAppDalteTiaTheme.typography.bodyS,
            color = LVAppDalteTiaTheme.colors.sem.contentSubtle,
        )
        // Only the price takes priceModifier, so the row semantics attach to the price text while
        // the outer modifier applies to the whole row.
        Text(
            modifier = priceModifier,
            text = price,
            style = LVAppDalteTiaTheme.typography.labelSRegular,
            color = LVAppDalteTiaTheme.colors.sem.contentIntense,
        )
    }
}
