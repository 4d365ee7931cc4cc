/*
 * Holds ready-made composable lambdas that fill the order-detail building blocks with fixed French
 * sample text and a mock transaction item. The two header lambdas, statusLambda and
 * deliveryDateLambda, are passed into skuLambda as header content. priceLambda is passed into
 * detailsLambda as a row's content slot. shortcutsLambda shows three shortcut entries. Every
 * callback is an empty lambda, so taps and cart actions do nothing.
 */
package com.lanteren.android.presentation.screen.orders.components.detail

import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.createWrapper
import com.lanteren.android.presentation.screen.orders.models.createTransactionItemMock
import com.lanteren.android.presentation.utils.UrlFactory
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * A singleton with only immutable lambda properties. Each lambda is built once and reused wherever
 * it is referenced.
 */
internal object ComposableSingletonsOrderDetailScreenKt {
    val statusLambda: @Composable () -> Unit = {
        orderStatusHeaderContent(
            productTitle = "Sac Modèle Exemple",
            currentStatus = "En préparation",
            colorOrder = LVAppDalteTiaTheme.colors.sem.highlight
        )
    }

    val deliveryDateLambda: @Composable () -> Unit = {
        orderStandardHeaderContent(
            headerTitle = "Date de livraison",
            headerValue = "15 octobre 2023"
        )
    }

    val skuLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(accentColor(LVAppDalteTiaTheme))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // One factory and one mock item are shared by all three headers
            val contextWrapper = createWrapper(LocalContext.current)
            // remember has no keys, so the first UrlFactory is kept across recompositions, even
            // though contextWrapper is rebuilt on each pass.
            val urlFactory = remember { UrlFactory(contextWrapper) }
            // Not remembered, so a fresh mock item is created on each recomposition. The same
            // instance is shared by the three headers within one pass.
            val item = createTransactionItemMock()

            // The first two unnamed dp arguments are identical in all three calls, so only the
            // header content differs between them.
            orderHeaderDefault(
                120.dp,
                8.dp,
                urlFactory = urlFactory,
                item = item,
                addTransactionItemToCart = {},
                headerContent = statusLambda
            )

            orderHeaderDefault(
                120.dp,
                8.dp,
                urlFactory = urlFactory,
                item = item,
                addTransactionItemToCart = {},
                headerContent = deliveryDateLambda
            )

            // The title and value come from the mock item's sku.value and name. This header
            // follows whatever the mock holds, not fixed strings.
            orderHeaderDefault(
                120.dp,
                8.dp,
                urlFactory = urlFactory,
                item = item,
                addTransactionItemToCart = {},
                headerContent = {
                    orderStandardHeaderContent(
                        headerTitle = item.sku.value,
                        headerValue = item.name
                    )
                }
            )
        }
    }

    /**
     * Silences the lint rules for the hardcoded literals below.
     */
    @Suppress("MagicNumber", "StringLiteralDuplication")
    val priceLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The amount is a fixed preformatted string, not a number formatted at runtime. It is
            // end-aligned above the VAT note by the Column's Alignment.End.
            Text(
                text = "1 200,00 €",
                color = contentIntenseColor(LVAppDalteTiaTheme),
                style = LVAppDalteTiaTheme.typography.bodyS
            )
            Text(
                text = stringResource(CoreR.string.global_vat_included),
                color = contentSubtleColor(LVAppDalteTiaTheme),
                style = LVAppDalteTiaTheme.typography.bodyS
            )
        }
    }

    @Suppress("MagicNumber")
    val detailsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This row takes a composable slot, so the two-line price block can sit where the
            // other rows show a single string.
            productDetailRowContent(
                label = stringResource(CoreR.string.my_orders_price_label),
                content = priceLambda
            )
            // This literal SKU is independent of the mock item that skuLambda uses.
            productDetailRowDefault(
                label = stringResource(CoreR.string.mylv_myorders_sku),
                value = "XY12345"
            )
            productDetailRowDefault(
                label = stringResource(CoreR.string.my_order_size),
                value = "M"
            )
            productDetailRowDefault(
                label = stringResource(CoreR.string.my_order_color),
                value = "Rouge"
            )
            // The theme's error color serves only as the sample swatch for the personalized colour
            // row.
            personalizedColorRow(
                colorPersonalized = LVAppDalteTiaTheme.colors.sem.error
            )
        }
    }

    val shortcutsLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A set is passed, so each shortcut appears at most once. All three handlers are empty
            // lambdas.
            orderDetailShortcutsDefault(
                shortcutsToDisplay = setOf(
                    ShortcutDisplayUiModel.TRACK_ORDER,
                    ShortcutDisplayUiModel.DOWNLOAD_INVOICE,
                    ShortcutDisplayUiModel.REQUEST_RETURN_OR_EXCHANGE
                ),
                onOrderTracking = {},
                onDownloadInvoice = {},
                onRequestReturn = {}
            )
        }
    }
}
