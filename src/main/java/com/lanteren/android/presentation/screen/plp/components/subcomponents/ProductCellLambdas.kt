/*
 * Supplies a composable lambda that renders showColourVariances for the mock item, passing no-op
 * callbacks.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.plp.components.mocks.plpItemMock

object ProductCellLambdas {
    val productCellSkuLambda: @Composable () -> Unit = {
        showColourVariances(
            plpItemMock.colorList.first().sku,
            plpItemMock.colorList,
            {},
            {},
        )
    }
}
