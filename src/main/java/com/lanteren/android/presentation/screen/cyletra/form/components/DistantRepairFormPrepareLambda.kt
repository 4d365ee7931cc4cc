/*
 * Shows the prepare content inside a column aligned to the top and start edges, with a next action
 * that does nothing.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

@Composable
internal fun DistantRepairFormPrepareLambda() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // remember keeps the same empty callback across recompositions.
        showPrepare(onNext = remember { {} })
    }
}
