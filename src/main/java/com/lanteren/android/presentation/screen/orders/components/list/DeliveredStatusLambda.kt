package com.lanteren.android.presentation.screen.orders.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel

private val deliveredStatusLambda = @Composable {
    // currentStep 2 is the last index of the three-step list; the icon is not forced here.
    OrderShippingGroupStatus(
        status = OrderStatusUiModel(
            title = "Livré",
            statusColor = LVAppDalteTiaTheme.colors.sem.success,
            currentStep = 2,
            shippingStepList = listOf("Préparation", "Expédition", "Livraison"),
            null,
        ),
        shouldDisplayStages = true,
        alwaysDisplayIcon = false,
    )
}
