/*
 * Wraps showExcludedRegion in a Column inside one composable lambda and hands it two remembered
 * empty lambdas, so the same instances persist across recompositions.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * A composable lambda that shows the excluded regions.
 */
internal object DistantRepairFormExcludedRegionLambda {
    val content: @Composable () -> Unit = {
        Column {
            showExcludedRegion(remember { {} },
                               remember { {} })
        }
    }
}
