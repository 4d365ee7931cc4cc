/*
 * Holds one composable lambda that shows the disclaimer bottom sheet with a fixed title and
 * description.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable

object DisclaimerLambda {
    val instance = @Composable {
        DisclaimerBottomSheet(
            title = "Disclaimer",
            description = "This is a disclaimer",
        )
    }
}
