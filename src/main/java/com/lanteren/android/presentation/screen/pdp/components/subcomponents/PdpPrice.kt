package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The product's price ([priceText]) when [showPrice] holds, "from" before it for a diamond whose
 * price depends on its carat, and the VAT-included note under it with [showPriceDetails].
 */
@Composable
fun PdpPrice(
    modifier: Modifier = Modifier,
    priceText: String,
    isDiamondWithCarat: Boolean,
    showPriceDetails: Boolean,
    showPrice: Boolean,
) {
    if (!showPrice) return
    val theme = LVAppDalteTiaTheme
    Column(modifier = modifier) {
        Text(
            modifier = Modifier.withSemanticsId("pdp_price_text"),
            text = if (isDiamondWithCarat) "${stringResource(CoreR.string.plp_price_from)} $priceText" else priceText,
            style = theme.typography.headingS,
            color = theme.colors.sem.contentIntense,
        )
        if (showPriceDetails) {
            Text(text = stringResource(CoreR.string.global_vat_included), style = theme.typography.labelSRegular, color = theme.colors.sem.contentSubtle)
        }
    }
}
