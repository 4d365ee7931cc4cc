/*
 * Holds a private composable lambda that draws OrderShippingGroupStatus from a fixed model using
 * the success color and the same three step labels as the delivered lambda.
 */
package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel

private val expeditedStatusLambda = @Composable {
    OrderShippingGroupStatus(
        orderStatus = OrderStatusUiModel(
            title = "Expédié",
            color = LVAppDalteTiaTheme.colors.sem.success,
            currentStep = 1,
            steps = listOf("Préparation", "Expédition", "Livraison"),
            trackingIdStep = null,
        ),
        isV2 = true,
        isAnimated = true,
    )
}
