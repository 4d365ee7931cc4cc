/*
 * Holds one composable lambda that draws the multiple-customization bottom sheet with no-op
 * continue and cancel callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable

object MultipleCustomizationLambda {
    val instance = @Composable {
        MultipleCustomizationBottomSheet(
            onContinueClicked = {},
            onCancelClicked = {}
        )
    }
}
