/*
 * Holds one composable lambda that shows the back-in-stock bottom sheet with sample product,
 * colour and size values and closeHidden set to true.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import app.ui.remember.surfaceExtraLightColor
object BackInStockLambda {
    val instance = @Composable {
        // The modifier chain is built first and passed into the sheet through let, so the sheet
        // gets the background and full width directly and is not wrapped in a Box.
        Modifier.background(LVAppDalteTiaTheme.surfaceExtraLightColor())
            .fillMaxWidth()
            .let {
                BackInStockBottomSheet(
                    modifier = it,
                    productName = "Title",
                    colorName = SkuIdUiModel("N12345"),
                    colorAlt = "Sac Paris",
                    sizeName = "Marron",
                    productId = "",
                    closeHidden = true,
                )
            }
    }
}
