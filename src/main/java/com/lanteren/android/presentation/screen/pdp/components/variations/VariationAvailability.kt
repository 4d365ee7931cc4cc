/*
 * Renders a product variation's stock status as one horizontal row: a colored dot, green when
 * inStock is true and red otherwise, beside a localized in-stock or out-of-stock label. The
 * orientation argument decides whether the dot comes before or after the label. The two previews
 * render the in-stock and out-of-stock states inside the theme.
 */
package com.lanteren.android.presentation.screen.pdp.components.variations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVColorDotIcon
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun VariationAvailability(modifier: Modifier = Modifier, orientation: VariationAvailabilityIconOrientation = VariationAvailabilityIconOrientation.START, inStock: Boolean) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For START the dot leads the row, and its end padding separates it from the label.
        if (orientation == VariationAvailabilityIconOrientation.START) {
            LVColorDotIcon(configuration = if (inStock) theme.dots.Green else theme.dots.Red, modifier = Modifier.padding(end = theme.spacings.spacing8))
        }
        Text(
            text = stringResource(if (inStock) CoreR.string.product_page_in_stock else CoreR.string.product_page_out_of_stock),
            style = theme.typography.labelXSRegular,
            color = contentIntenseColor(theme)
        )
        // The spacer is added for every orientation. With START it leaves empty width after the
        // label, and with END it is the gap between the label and the dot.
        Spacer(Modifier.width(theme.spacings.spacing16))
        if (orientation == VariationAvailabilityIconOrientation.END) {
            LVColorDotIcon(configuration = if (inStock) theme.dots.Green else theme.dots.Red, modifier = Modifier.padding(end = theme.spacings.spacing8))
        }
    }
}

@Preview
@Composable
private fun VariationAvailabilityComposablePreview() {
    LVAppDalteTiaTheme {
        VariationAvailability(inStock = true)
    }
}

@Preview
@Composable
private fun VariationAvailabilityUnavailableComposablePreview() {
    LVAppDalteTiaTheme {
        VariationAvailability(inStock = false)
    }
}
