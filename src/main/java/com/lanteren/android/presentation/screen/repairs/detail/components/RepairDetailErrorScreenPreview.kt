/*
 * Shows the generic error view for the repair detail screen, padded by the insets the caller
 * passes.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun RepairDetailErrorScreenPreview(padding: PaddingValues) {
    // Padding is applied as a modifier so the error view sits inside the caller's insets; the
    // description is the shared generic error string.
    LVErrorView(modifier = Modifier.padding(padding), description = stringResource(id = CoreR.string.error_generic))
}
