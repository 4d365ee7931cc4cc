/*
 * Holds a private composable lambda that draws OrderShippingGroupStatus from a fixed model with
 * the highlight color and animation off.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel

private val highlightStatusLambda = @Composable {
    OrderShippingGroupStatus(
        orderStatus = OrderStatusUiModel(
            title = "En préparation",
            color = LVAppDalteTiaTheme.colors.sem.highlight,
            currentStep = 0,
            steps = null,
            trackingIdStep = null,
        ),
        isV2 = true,
        isAnimated = false,
    )
}
