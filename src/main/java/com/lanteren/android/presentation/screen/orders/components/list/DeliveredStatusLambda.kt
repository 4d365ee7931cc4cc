/*
 * Holds a private composable lambda that draws OrderShippingGroupStatus from a fixed
 * OrderStatusUiModel, with the success color, the V2 flag on and animation off.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel

private val deliveredStatusLambda = @Composable {
    OrderShippingGroupStatus(
        orderStatus = OrderStatusUiModel(
            title = "Livré",
            color = LVAppDalteTiaTheme.colors.sem.success,
            currentStep = 2,
            steps = listOf("Préparation", "Expédition", "Livraison"),
            trackingIdStep = null,
        ),
        isV2 = true,
        isAnimated = false,
    )
}
