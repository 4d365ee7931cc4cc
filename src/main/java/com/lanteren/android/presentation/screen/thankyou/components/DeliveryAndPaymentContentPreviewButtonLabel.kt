/*
 * Builds a button label lambda that reads the expanded flag each time it runs, showing "Fermer"
 * when it is true and "Ouvrir" when it is false.
 */
package com.lanteren.android.presentation.screen.thankyou.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal fun DeliveryAndPaymentContentPreviewButtonLabel(
    expanded: MutableState<Boolean>
): @Composable RowScope.() -> Unit = {
    Text(text = if (expanded.value) "Fermer" else "Ouvrir")
}
