/*
 * Holds a composable lambda that lays out DistantRepairFormBottomSheetLegal in a Column and gives
 * it two remembered empty lambdas, so the same instances persist across recompositions.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A composable lambda that shows the legal information.
 */
internal object DistantRepairFormLegalLambda {
    val content: @Composable () -> Unit = {
        Column {
            DistantRepairFormBottomSheetLegal(remember { {} },
                                              remember { {} })
        }
    }
}
