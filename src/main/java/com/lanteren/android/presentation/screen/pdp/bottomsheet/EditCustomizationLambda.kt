/*
 * Holds one composable lambda that draws the edit-customization bottom sheet for the HOTSTAMPING
 * type, with no-op edit and delete callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType

object EditCustomizationLambda {
    val instance = @Composable {
        EditCustomizationBottomSheet(
            customizationType = CustomizationType.HOTSTAMPING,
            onEditClicked = {},
            onDeleteClicked = {}
        )
    }
}
