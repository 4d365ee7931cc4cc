/*
 * Holds one composable lambda that draws the cancel-customization bottom sheet, with its title and
 * subtitle read from string resources and no-op confirm and dismiss callbacks.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.foundation.resources.phrase.CoreR

object CancelProductCustomizationLambda {
    val instance = @Composable {
        CancelProductCustomizationBottomSheet(
            title = stringResource(CoreR.string.my_monogram_bottomsheet_pdp_subtitle),
            subtitle = stringResource(CoreR.string.my_monogram_bottomsheet_pdp_text),
            onConfirm = {},
            onDismiss = {}
        )
    }
}
