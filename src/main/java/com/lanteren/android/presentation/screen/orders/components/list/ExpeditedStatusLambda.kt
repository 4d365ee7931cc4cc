package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel

private val expeditedStatusLambda = @Composable {
    // currentStep is a zero-based index: 1 points at the second of the three listed steps.
    OrderShippingGroupStatus(
        status = OrderStatusUiModel(
            title = "Expédié",
            statusColor = LVAppDalteTiaTheme.colors.sem.success,
            currentStep = 1,
            shippingStepList = listOf("Préparation", "Expédition", "Livraison"),
            null,
        ),
        shouldDisplayStages = true,
        alwaysDisplayIcon = true,
    )
}
